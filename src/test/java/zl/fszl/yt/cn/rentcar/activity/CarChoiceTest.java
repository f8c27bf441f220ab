/*
 * Tests the car-choosing screens, each built straight from the intent another screen would send.
 * These are a shop's free cars, a shop's car models, and the shop finder opened from the main
 * screen's drawer. Rows are compared as the texts of their visible TextViews joined with "|", read
 * from items scrolled into view. The tests also cover the empty shop, search, pull-to-refresh, the
 * end of the list, the login gate before ordering, and server failures. Permissions are granted
 * before each test because the screens are built without the splash screen.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.bean.CarBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarChoiceTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        // Built directly rather than through launch, so permissions must be granted here.
        Phone.allowPermissions();
    }

    /** CarSelectActivity as the home map's "立即租车" starts it for a shop. */
    private static CarSelectActivity select(String shopId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSelectActivity.class)
                .putExtra("type", 1).putExtra("shopId", shopId).putExtra("address", name);
        return Robolectric.buildActivity(CarSelectActivity.class, intent).setup().get();
    }

    /** CarModelActivity as a row of CarNetWorkActivity starts it. */
    private static CarModelActivity models(String shopId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarModelActivity.class)
                .putExtra("ShopId", shopId).putExtra("ShopName", name);
        return Robolectric.buildActivity(CarModelActivity.class, intent).setup().get();
    }

    /** A list's row, scrolled into view, or null when there is no such row. */
    private static View item(RecyclerView list, int i) {
        // RecyclerView binds holders only for positions on screen, so the row is scrolled in and
        // laid out before it is looked up. A position with no holder gives null.
        list.scrollToPosition(i);
        Phone.settle(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** The texts of a list's row, or "" when there is no such row. */
    private static String row(RecyclerView list, int i) {
        View item = item(list, i);
        return item == null ? "" : texts(item);
    }

    /**
     * Walks the tree in child order and appends each visible TextView's text followed by "|". A
     * row with "5座" and "30元" visible gives "5座|30元|". Views that are invisible or gone add
     * nothing, so hidden fields stay out of the compared strings.
     */
    private static String texts(View view) {
        if (view instanceof ViewGroup) {
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
            return out.toString();
        }
        return view instanceof TextView && view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
    }

    /** The user pulls the list down from its top. */
    private static void pull(View list) {
        // A 300 px drag down from y = 20, with no move events in between.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 100, 320, 0));
    }

    private static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Consumes the started intent and returns the class name relative to the package, such as
        // ".activity.LoginActivity", or null when nothing was started.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** The user types the keyword and presses the keyboard's search key. */
    private static void search(CarNetWorkActivity shops, String keyword) {
        shops.searchEdit.setText(keyword);
        shops.searchEdit.requestFocus();
        // Focus is set on the view and also on the shadow activity, so code asking the activity
        // for its focused view gets the search box.
        shadowOf(shops).setCurrentFocus(shops.searchEdit);
        shops.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void rentNowListsTheShopsFreeCars() {
        CarSelectActivity select = select("1003", "烟台大学网点");
        RecyclerView list = select.recyclerView;
        // Waits for the second row's distance, so both rows are bound before they are compared.
        assertTrue(Phone.waitFor(() -> row(list, 1).endsWith("142.8km|")));
        assertEquals("比亚迪e5|鲁FD20170|5座|30元|240元|83.3km|", row(list, 0));
        assertEquals("江淮iEV5|鲁FD72026|5座|25元|200元|142.8km|", row(list, 1));

        // A logged-out user is sent to LoginActivity first, and started() takes that start off the
        // queue.
        item(list, 1).performClick();
        assertEquals(".activity.LoginActivity", started(select));
        Phone.logIn("13800000000", "123456");
        // After logging in, the same row opens the order screen with the chosen car and the shop's
        // id and address.
        item(list, 1).performClick();
        Intent order = shadowOf(select).getNextStartedActivity();
        assertEquals(MakeOrderNowActivity2.class.getName(), order.getComponent().getClassName());
        assertEquals("鲁FD72026", ((CarBean) order.getSerializableExtra("carBean")).getCarNum());
        assertEquals("1003", order.getStringExtra("shopId"));
        assertEquals("烟台大学网点", order.getStringExtra("address"));
    }

    @Test
    public void shopWithoutCarsShowsNoCarsThenServerDown() {
        CarSelectActivity select = select("1006", "蓬莱机场网点");
        // With no cars, the empty layout replaces the list, which is then gone.
        assertTrue(Phone.waitFor(() -> select.noInfoLayout.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, select.recyclerView.getVisibility());
        Phone.stopServer();
        // Tapping the empty layout loads again, and with the server stopped this ends in the
        // timeout toast.
        select.noInfoLayout.performClick();
        assertTrue(Phone.waitFor(() -> "连接服务器超时".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void findShopsFromTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shop finder needs the location, so the test waits until the main screen has a
        // latitude.
        assertTrue(Phone.waitFor(() -> main.latitude != null));
        ((ListView) main.findViewById(R.id.showitem)).performItemClick(null, 7, 7);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(String.valueOf(Phone.LAT), intent.getStringExtra("wd"));
        assertEquals(String.valueOf(Phone.LNG), intent.getStringExtra("jd"));
        CarNetWorkActivity shops = Robolectric.buildActivity(CarNetWorkActivity.class, intent).setup().get();
        RecyclerView list = shops.findViewById(R.id.pullToRefreshRecycler);
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 6));
        assertEquals("选择有车网点", shops.titleView.getText().toString());
        double last = 0;
        for (int i = 0; i < 6; i++) {
            // Row fields are name, address, distance and cars available, so index 2 is the
            // distance: "694.7km" parses to 694.7.
            String[] row = row(list, i).split("\\|");
            double km = Double.parseDouble(row[2].replace("km", ""));
            // All six shops are over 600 km away and listed nearest first.
            assertTrue(km > 600 && km >= last);
            last = km;
        }
        assertEquals("莱山区政府网点|烟台市莱山区迎春大街133号|694.7km|2辆可用|", row(list, 0));

        search(shops, "烟台大学");
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 1));
        Phone.settle(100);
        assertTrue(row(list, 0).startsWith("烟台大学网点|"));
        // An empty keyword brings back all six shops, and an unmatched one leaves the list empty.
        search(shops, "");
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 6));
        search(shops, "火星");
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 0));

        shops.searchEdit.setText("");
        // Clearing the box before the pull makes the refresh load all six again rather than the
        // last search.
        pull(list);
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 6));
        Phone.settle(100);
        // Scrolling to the last row loads more, which ends in the no-more-data toast. The count
        // stays at six.
        list.smoothScrollToPosition(5);
        assertTrue(Phone.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(6, list.getAdapter().getItemCount());

        // Waiting 600 ms first gets past the repeated-click guard, so the click goes through.
        Phone.settle(600);
        item(list, 5).performClick();
        Intent next = shadowOf(shops).getNextStartedActivity();
        assertEquals(CarModelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("蓬莱机场网点", next.getStringExtra("ShopName"));
        assertEquals("1006", next.getStringExtra("ShopId"));
    }

    @Test
    public void shopsCarModelsLeadToOrder() {
        CarModelActivity models = models("1003", "烟台大学网点");
        RecyclerView list = models.lvCarList;
        assertTrue(Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        assertEquals("车型选择", models.tvTitle.getText().toString());
        assertEquals("北汽EV160|￥20/小时|自动挡|三厢|可乘5人| 可租0辆车|", row(list, 0));
        // The row text includes the models' free-car counts: the first has 0, the third has 1.
        assertEquals("比亚迪e5|￥30/小时|自动挡|三厢|可乘5人| 可租1辆车|", row(list, 2));

        item(list, 0).performClick();
        // A model with no free cars only toasts, and started() confirms nothing was launched.
        assertEquals("该车型没有可租车辆", ShadowToast.getTextOfLatestToast());
        assertNull(started(models));
        Phone.settle(600);
        item(list, 2).performClick();
        Intent order = shadowOf(models).getNextStartedActivity();
        assertEquals(MakeOrderNowActivity.class.getName(), order.getComponent().getClassName());
        // The order intent carries the model's ClassCarId, its hourly price as an int, and the
        // shop's id and name.
        assertEquals("1009", order.getStringExtra("ClassCarId"));
        assertEquals(30, order.getIntExtra("carPrice", 0));
        assertEquals("1003", order.getStringExtra("shopId"));
        assertEquals("烟台大学网点", order.getStringExtra("ShopName"));
    }

    @Test
    public void noMatchingShopAndServerDown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarNetWorkActivity.class)
                .putExtra("wd", "37.48").putExtra("jd", "121.456").putExtra("tvSearch", "火星");
        CarNetWorkActivity shops = Robolectric.buildActivity(CarNetWorkActivity.class, intent).setup().get();
        Phone.settle(1500);
        assertEquals(0, shops.stores.size());
        assertNull(ShadowToast.getTextOfLatestToast());

        Phone.stopServer();
        // With the server stopped, a pull on the finder reports no response. The models screen
        // then fails with its own timeout toast and hides its loading view.
        pull(shops.findViewById(R.id.pullToRefreshRecycler));
        assertTrue(Phone.waitFor(() -> "服务器无响应".equals(ShadowToast.getTextOfLatestToast())));
        CarModelActivity models = models("1003", "烟台大学网点");
        assertTrue(Phone.waitFor(() -> "连接服务器超时".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, models.loadView.getVisibility());
    }
}
