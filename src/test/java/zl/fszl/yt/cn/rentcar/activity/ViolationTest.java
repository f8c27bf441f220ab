/*
 * Tests the traffic-violation screens against the test backend: the list opened from the drawer,
 * its detail screen and the tab screen. `list` logs in and waits until the list has loaded, and
 * `row` forces a layout so that the first row exists as a view. `handle` runs a detail screen and
 * sends its result back to the list, the way returning from it would. The list row should then
 * show the new state. Other tests cover a stale copy of a record, a stopped server, and leaving
 * the list while a request is still pending.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ViolationTest extends AppTest {

    /**
     * Reads a TextView under any view, so rows and detail windows can be checked as well as
     * activities.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list of a logged-in user, opened from the drawer's "违章记录" row, once loaded. */
    private static EndorsementActivity list(String tel) {
        Phone.logIn(tel, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.showitem)).performItemClick(null, 5, 5);
        EndorsementActivity list = (EndorsementActivity) Phone.next();
        // Loading has finished when there is at least one record or the empty view is showing.
        assertTrue(Phone.waitFor(() -> !list.peccancies.isEmpty() || list.emptyView.getVisibility() == View.VISIBLE));
        return list;
    }

    private static View row(EndorsementActivity list) {
        // Without a measure and a layout, the RecyclerView's layout manager creates no child
        // views. A fixed 480×1600 pass makes position 0 exist, and `findViewByPosition` returns
        // null when there are no rows.
        RecyclerView rows = list.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        return rows.getLayoutManager().findViewByPosition(0);
    }

    /** Opens the row's detail, taps the button and goes back; answers the detail screen. */
    private static PeccancyDetailActivity handle(EndorsementActivity list, int button, String state) {
        row(list).performClick();
        // The row click's intent is taken from the list's shadow and used to build the detail
        // screen by hand, since Robolectric does not start it.
        Intent intent = shadowOf(list).getNextStartedActivity();
        PeccancyDetailActivity detail = Robolectric.buildActivity(PeccancyDetailActivity.class, intent).setup().get();
        assertEquals("待处理", text(detail.getWindow().getDecorView(), R.id.tvState));
        detail.findViewById(button).performClick();
        assertTrue(Phone.waitFor(() -> state.equals(detail.stateText.getText().toString())));
        detail.findViewById(R.id.back).performClick();
        // Gives the list the detail screen's result code and intent as if the user had returned,
        // which is how the list updates its row.
        shadowOf(list).receiveResult(intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        return detail;
    }

    @Test
    public void drawerListsViolationsAndAgentRequestShowsInList() {
        EndorsementActivity list = list("13800000000");
        View row = row(list);
        assertEquals("共1条违章信息，累计罚金：200.0元,累计扣分：3.0分", text(row, R.id.tv_item_peccancy_behavior_number));
        assertEquals("机动车违反禁止标线指示", text(row, R.id.tv_item_peccancy_content));
        assertEquals("待处理", text(row, R.id.tv_item_peccancy_status));
        // An agent request moves the record to "代办中" and hides the agent button on the detail
        // screen.
        PeccancyDetailActivity detail = handle(list, R.id.tvApplicationAgent, "代办中");
        assertEquals("已提交代办申请", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, detail.agentText.getVisibility());
        assertEquals("代办中", text(row(list), R.id.tv_item_peccancy_status));
    }

    @Test
    public void markHandledThenStaleRequestRefusedAndServerDown() {
        EndorsementActivity list = list("13800000000");
        // A serialization round trip makes an independent copy of the record before it changes, so
        // `stale` keeps the old "待处理" state.
        Parcel copy = Parcel.obtain(); // the record as another screen got it before the change
        copy.writeSerializable(list.peccancies.get(0));
        copy.setDataPosition(0);
        Intent stale = new Intent().putExtra("peccancy", copy.readSerializable());
        handle(list, R.id.tvDone, "审核中");
        assertEquals("审核中", text(row(list), R.id.tv_item_peccancy_status));

        PeccancyDetailActivity again = Robolectric.buildActivity(PeccancyDetailActivity.class, stale).setup().get();
        // The server refuses the stale agent request because the record is now under review.
        again.findViewById(R.id.tvApplicationAgent).performClick();
        assertTrue(Phone.waitFor(() -> "该违章已在处理中".equals(ShadowToast.getTextOfLatestToast())));
        Phone.stopServer();
        again.findViewById(R.id.tvDone).performClick();
        assertTrue(Phone.waitFor(() -> "连接服务器超时".equals(ShadowToast.getTextOfLatestToast())));
        // A failed request leaves the detail screen's state as it was in the copy.
        assertEquals("待处理", again.stateText.getText().toString());
    }

    @Test
    public void emptyListThenServerDown() {
        // This user has no violations, so only the empty view shows. Tapping it reloads, and with
        // the server stopped the list stays hidden.
        EndorsementActivity list = list("13900000000");
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        Phone.stopServer();
        list.emptyView.performClick();
        assertTrue(Phone.waitFor(() -> "连接服务器超时".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, list.recyclerView.getVisibility());
    }

    @Test
    public void listLeftWhileLoadingClosesItsDialogAndIgnoresTheAnswer() {
        Phone.logIn("13800000000", "123456");
        // Holding the store's lock keeps the server from answering. The list is destroyed while
        // its request is pending, and its loading dialog must already be dismissed.
        synchronized (server.store) { // the server answers once the screen is gone
            Robolectric.buildActivity(EndorsementActivity.class).setup().pause().stop().destroy();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // Releases the late answer and lets it arrive after the screen is gone. The test passes
        // only if nothing fails in handling it.
        Phone.settle(2000);
    }

    @Test
    public void violationTabsSwitch() {
        DisobeyActivity tabs = Robolectric.buildActivity(DisobeyActivity.class).setup().get();
        assertEquals("违章订单", tabs.titleView.getText().toString());
        // The first page's fragment has already built its view when the tab screen opens.
        assertNotNull(((android.support.v4.app.Fragment) tabs.viewPager.getAdapter().instantiateItem(tabs.viewPager, 0)).getView());
        tabs.findViewById(R.id.tab2_llo).performClick();
        assertEquals(1, tabs.viewPager.getCurrentItem());
        // Tapping the second tab moves the pager to page 1 and colours that tab's label with
        // `tab_on`.
        int on = RuntimeEnvironment.getApplication().getResources().getColor(R.color.tab_on);
        assertEquals(on, tabs.tab2Text.getCurrentTextColor());
        Phone.settle(600);
        tabs.findViewById(R.id.back).performClick();
        assertTrue(tabs.isFinishing());
    }
}
