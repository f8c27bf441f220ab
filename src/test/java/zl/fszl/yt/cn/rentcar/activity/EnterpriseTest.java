/*
 * Exercises the enterprise trip list and the company-account payment screen ApplyUseActivity.
 * `trips` opens EnterPriseTripActivity, selects a tab and waits for its first row; `row` reads
 * that row from the fragment at the tab's index, so it relies on the fragment manager listing the
 * tab pages in tab order. `apply` places an unpaid order through OrderTest.book, opens it from the
 * enterprise tab and waits for the company accounts, and the tests go on from there to commit,
 * cancel, time out or reload the list. Some data is set up straight on the backend through
 * Backend.post and book.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zl.fszl.yt.cn.rentcar.Backend.book;
import static zl.fszl.yt.cn.rentcar.Backend.post;

public class EnterpriseTest extends AppTest {

    /** The trips screen on the given tab, once the tab's list shows a row. */
    private static EnterPriseTripActivity trips(int tab) {
        EnterPriseTripActivity trip = Robolectric.buildActivity(EnterPriseTripActivity.class).setup().get();
        assertEquals("行程", text(trip, R.id.toptitle));
        // The tab is selected before the wait because row reads the fragment at this same index.
        trip.tabs.getTabAt(tab).select();
        assertTrue(Phone.waitFor(() -> row(trip, tab) != null));
        return trip;
    }

    private static View row(EnterPriseTripActivity trip, int tab) {
        Fragment page = trip.getSupportFragmentManager().getFragments().get(tab);
        // Returns the first child of the page's recycler view, which is null while the list is
        // empty; trips waits on exactly that.
        return ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getChildAt(0);
    }

    /** ApplyUseActivity opened from the enterprise tab's unpaid order, its company accounts listed. */
    private static ApplyUseActivity apply() {
        // This account has company accounts, and its unpaid order appears on tab 1, the enterprise
        // tab.
        OrderTest.book("13600000000");
        EnterPriseTripActivity trip = trips(1);
        assertTrue(Phone.texts(trip).contains("待支付订单"));
        row(trip, 1).performClick();
        ApplyUseActivity apply = (ApplyUseActivity) Phone.next();
        assertTrue(Phone.waitFor(() -> Phone.texts(apply).contains("烟台智联科技有限公司")));
        return apply;
    }

    @Test
    public void applyWithCompanyAccountThenCancel() {
        ApplyUseActivity apply = apply();
        // Committing before choosing an account only gives the choose-account toast; after
        // btn_choose the commit finishes the screen.
        apply.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择支付的企业账户", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.btn_choose).performClick();
        apply.findViewById(R.id.btn_commit).performClick();
        assertTrue(Phone.waitFor(apply::isFinishing));
        // peek leaves the Intent queued, so Phone.next below can still open
        // EnterpriseOrderVerifyActivity with the same orderId.
        assertEquals(apply.orderId, shadowOf(apply).peekNextStartedActivity().getStringExtra("orderId"));
        EnterpriseOrderVerifyActivity verify = (EnterpriseOrderVerifyActivity) Phone.next();
        // The title's right button cancels the order, which finishes the screen with the
        // cancel-succeeded toast.
        verify.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Phone.waitFor(verify::isFinishing));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countdownCancelsApplication() {
        ApplyUseActivity apply = apply();
        // Moving the main looper five minutes ahead runs the screen's countdown to its end, which
        // cancels the order and finishes the screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertTrue(Phone.waitFor(apply::isFinishing));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tripOnAnotherDeviceAsksToLogInAgain() {
        Phone.logIn("13800000000", "123456");
        // Changing the device ID after logging in makes the next request come from another device,
        // so tapping a trip shows the log-in-again prompt.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService("phone")).setDeviceId("860000000000099");
        EnterPriseTripActivity trip = trips(0);
        row(trip, 0).performClick();
        assertTrue(Phone.texts(trip).contains("您的账号在其他设备登录，请重新登录"));
    }

    @Test
    public void companyTripsRefreshAfterApplyUseEvenAfterLoadingMore() throws Exception {
        String id = Phone.logIn("13600000000", "123456");
        // Ten orders booked and cancelled at once, then one paid with the first company account,
        // give eleven enterprise orders, one more than the first page of ten the list loads.
        for (int i = 0; i < 10; i++) post("/BusinessServer/CancelBusinessOrderNoPay", "OrderId", book(id, 0, 60));
        String paid = book(id, 0, 60);
        String company = post("/BusinessServer/GetBusinessAccountInfo", "AccountId", id)
                .getAsJsonArray("ResultsData").get(0).getAsJsonObject().get("BusinessAccountId").getAsString();
        post("/BusinessServer/BusinessOrderPay", "AccountID", id, "BussinessAccountID", company, "OrderID", paid);
        EnterPriseTripActivity trip = trips(1);
        RecyclerView list = trip.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to the last row loads the next page, bringing the count to 11.
        list.smoothScrollToPosition(9);
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 11));
        list.scrollToPosition(0);
        Phone.settle(600);
        // The top row is the paid order, and tapping it opens ApplyUseActivity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent apply = shadowOf(trip).getNextStartedActivity();
        assertEquals(ApplyUseActivity.class.getName(), apply.getComponent().getClassName());
        post("/BusinessServer/CancelBusinessOrderNoPay", "OrderId", paid); // the user cancels it there
        // Delivering the result makes the list reload from its first page, so the count goes back
        // to 10 although 11 had been loaded, and the top row now reads as cancelled.
        shadowOf(trip).receiveResult(apply, Activity.RESULT_OK, null);
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 10));
        Phone.settle(600);
        assertNotNull(find(list.findViewHolderForAdapterPosition(0).itemView, "已取消订单"));
    }

    @Test
    public void personalTripsRouteByStateAndServerDown() {
        Phone.logIn("13800000000", "123456");
        EnterPriseTripActivity trip = trips(0);
        // On the personal tab a completed order opens MyTravelActivity.
        assertTrue(Phone.texts(trip).contains("已完成订单"));
        row(trip, 0).performClick();
        Intent next = shadowOf(trip).getNextStartedActivity();
        assertEquals(MyTravelActivity.class.getName(), next.getComponent().getClassName());
        Phone.stopServer();
        // With the server stopped, ApplyUseActivity opened for an order ID shows the account-load
        // failure; leaving asks for confirmation, the confirmed cancel times out, and the dialog
        // closes all the same.
        ApplyUseActivity apply = Robolectric.buildActivity(ApplyUseActivity.class, new Intent().putExtra("orderId", "1027")).setup().get();
        assertTrue(Phone.waitFor(() -> ShadowToast.showedToast("获取企业账户失败")));
        apply.onBackPressed();
        tap("确定", 100);
        assertTrue(Phone.waitFor(() -> ShadowToast.showedToast("连接服务器超时")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
