package zl.fszl.yt.cn.rentcar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.HistoryActivity;
import zl.fszl.yt.cn.rentcar.activity.LoginActivity;
import zl.fszl.yt.cn.rentcar.activity.MainActivity;
import zl.fszl.yt.cn.rentcar.activity.MyTravelActivity;
import zl.fszl.yt.cn.rentcar.activity.PayActivity;
import zl.fszl.yt.cn.rentcar.activity.TripDetailActivity;
import zl.fszl.yt.cn.rentcar.ble.BLEActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zl.fszl.yt.cn.rentcar.Backend.TEL;
import static zl.fszl.yt.cn.rentcar.Backend.book;
import static zl.fszl.yt.cn.rentcar.Backend.post;

public class RecordTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        // Grants up front the permissions Phone lists, as if the user had allowed them earlier.
        Phone.allowPermissions();
    }

    /** The seed's finished trip: the user's oldest order. */
    static String finished() throws Exception {
        JsonArray list = post("/User/MyTrips_", "AccountId", "1023").getAsJsonArray("list");
        return list.get(list.size() - 1).getAsJsonObject().get("OrderId").getAsString();
    }

    /**
     * Searches depth-first from view for a TextView whose whole text equals text. The first match
     * ends the search, and its performClick result is returned, which is true only if that view
     * had a click listener. A tree with no match gives false.
     */
    public static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static CarMyTravel trips() {
        CarMyTravel trips = Robolectric.buildActivity(CarMyTravel.class).setup().get();
        // Waits until the list has laid out at least one row; the wait's result is not checked, so
        // after 10 s of real time the activity is returned regardless.
        Phone.waitFor(() -> ((RecyclerView) trips.findViewById(R.id.lv_travel)).getChildCount() > 0);
        return trips;
    }

    private static View row(Activity trips, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // row must be on screen or this throws a NullPointerException.
        return ((RecyclerView) trips.findViewById(R.id.lv_travel)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent started(Activity from, Class<?> to) {
        // Takes and removes the next intent that activity started, so successive calls check
        // successive starts; if none is left, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tripsFromDrawerShowStateAndLeadOn() throws Exception {
        MainActivity main = mainScreen();
        Phone.logIn(TEL, "123456");
        Phone.settle(2500);
        // A new unpaid order for account 1023. With the seed's finished trip the list then holds
        // two rows: the new order at position 0 and the finished one at position 1.
        String unpaid = book("1023", 0, 120);
        ((ListView) main.findViewById(R.id.showitem)).performItemClick(null, 0, 0);
        // The drawer's first item starts the trip list, which Phone.next builds from the recorded
        // intent.
        CarMyTravel trips = (CarMyTravel) Phone.next();
        assertTrue(Phone.waitFor(() -> ((RecyclerView) trips.findViewById(R.id.lv_travel)).getChildCount() == 2));
        List<String> texts = Phone.texts(trips);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("行程", "待支付", "预计费用: 50.00元", "已完成",
                "实际费用: 80.00元", "进行时长:  4小时0分钟", "车        牌:  鲁FD10086", "预定车辆:  北汽EV160")));

        row(trips, 1).performClick();
        // The finished row opens the detail screen, keyed by the orderId extra.
        assertEquals(finished(), started(trips, TripDetailActivity.class).getStringExtra("orderId"));
        Phone.settle(600);
        row(trips, 0).performClick();
        // The unpaid row uses the key order_Id instead and also passes account_id, and the list
        // finishes itself.
        Intent pay = started(trips, PayActivity.class);
        assertEquals(unpaid, pay.getStringExtra("order_Id"));
        assertEquals("1023", pay.getStringExtra("account_id"));
        assertTrue(trips.isFinishing());
    }

    @Test
    public void tripsLoadMorePagesAndPullToRefresh() throws Exception {
        Phone.logIn(TEL, "123456");
        // Ten orders are booked and cancelled unpaid. With the seed's finished trip that makes 11
        // trips, one more than the first page of 10 checked below.
        for (int i = 0; i < 10; i++) post("/OrderProcess/CancelOrderNoPay", "OrderId", book("1023", 0, 60));
        CarMyTravel trips = trips();
        RecyclerView list = trips.findViewById(R.id.lv_travel);
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to the last of the 10 rows fetches the next page, which holds only the 11th
        // trip.
        list.smoothScrollToPosition(9);
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 11));
        // Reaching row 10 asks for a third page, which is empty, so the app toasts instead of
        // adding rows.
        list.smoothScrollToPosition(10);
        assertTrue(Phone.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast())));

        // A twelfth order, booked and then paid by balance, becomes the newest trip.
        String paid = book("1023", 0, 120);
        post("/OrderProcess/PayByBalance", "AccountId", "1023", "OrderId", paid);
        list.smoothScrollToPosition(0);
        Phone.settle(1000);
        // Pull to refresh reloads from the first page, so the count drops back to 10 and the paid
        // order sits at position 0. Tapping it opens BLEActivity rather than PayActivity.
        pullDown(list);
        assertTrue(Phone.waitFor(() -> Phone.texts(trips).contains("待取车")));
        assertEquals(10, list.getAdapter().getItemCount());
        row(trips, 0).performClick();
        Intent ble = started(trips, BLEActivity.class);
        assertEquals(paid, ble.getStringExtra("order_Id"));
        assertTrue(trips.isFinishing());
    }

    @Test
    public void tripOnAnotherDeviceAsksToLogInAgain() {
        Phone.logIn(TEL, "123456");
        // Changes the device id that the telephony shadow reports after the login, so the trip tap
        // comes from a different device than the login did.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService("phone")).setDeviceId("860000000000099");
        CarMyTravel trips = trips();
        row(trips, 0).performClick();
        assertTrue(Phone.texts(trips).contains("您的账号在其他设备登录，请重新登录"));
        // Confirming the dialog opens LoginActivity, with the logged-in number passed as the phone
        // extra.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(TEL, started(trips, LoginActivity.class).getStringExtra("phone"));
    }

    @Test
    public void tripsRefusedForAnotherDeviceAskToLogInAgain() {
        Phone.logIn(TEL, "123456");
        CarMyTravel trips = trips();
        Map<String, Object> refusal = new HashMap<>();
        refusal.put("IsSuccess", "false");
        refusal.put("SameDevice", "false");
        refusal.put("Message", "账号已在其他设备登录");
        server.on("/User/MyTrips_", r -> refusal);
        // Pull to refresh sends the request that meets the refusal.
        pullDown(trips.findViewById(R.id.lv_travel));
        assertTrue(Phone.waitFor(() -> Phone.texts(trips).contains("您的账号在其他设备登录，请重新登录")));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(TEL, started(trips, LoginActivity.class).getStringExtra("phone"));
    }

    @Test
    public void tripsLoggedOutEmptyOrServerDown() throws Exception {
        CarMyTravel trips = Robolectric.buildActivity(CarMyTravel.class).setup().get();
        // Without a login the toast is already there when setup returns, so no wait is needed.
        assertEquals("未登陆", ShadowToast.getTextOfLatestToast());
        trips.finish();

        Phone.logIn("13900000000", "123456");
        trips = Robolectric.buildActivity(CarMyTravel.class).setup().get();
        View empty = trips.findViewById(R.id.no_title);
        assertTrue(Phone.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        assertTrue(Phone.texts(trips).contains("暂无行程"));
        trips.finish();

        Phone.logIn(TEL, "123456");
        // With the server stopped the load times out and the placeholder stays visible; after a
        // restart on a freshly chosen port, tapping the placeholder loads again.
        Phone.stopServer();
        CarMyTravel down = Robolectric.buildActivity(CarMyTravel.class).setup().get();
        assertTrue(Phone.waitFor(() -> "请求网络超时".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, down.findViewById(R.id.no_title).getVisibility());
        Phone.startServer();
        Phone.settle(600);
        down.findViewById(R.id.no_title).performClick();
        assertTrue(Phone.waitFor(() -> down.findViewById(R.id.lv_travel).getVisibility() == View.VISIBLE));
        assertTrue(Phone.texts(down).contains("已完成"));
    }

    private static Activity open(Class<? extends Activity> screen, String orderId) {
        // Starts screen with orderId as its only extra and takes it through create, start and
        // resume.
        return Robolectric.buildActivity(screen, new Intent().putExtra("orderId", orderId)).setup().get();
    }

    @Test
    public void tripDetailAndFinishedSummaryShowTheFees() throws Exception {
        Activity detail = open(TripDetailActivity.class, finished());
        assertTrue(Phone.waitFor(() -> Phone.texts(detail).contains("鲁FD10086")));
        assertTrue(Phone.texts(detail).containsAll(Arrays.asList("行程详情", "北汽EV160", "4小时0分钟", "80.00元", "80.00",
                "烟台市芝罘区北马路135号")));
        Activity summary = open(MyTravelActivity.class, finished());
        assertTrue(Phone.waitFor(() -> Phone.texts(summary).contains("鲁FD10086")));
        assertTrue(Phone.texts(summary).containsAll(Arrays.asList("我的行程", "北汽EV160", "4小时0分钟", "80.00")));

        // An order id with no order behind it gives the error toast.
        open(TripDetailActivity.class, "1");
        assertTrue(Phone.waitFor(() -> "获取订单信息异常".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void tripDetailAndSummaryServerDown() {
        Phone.stopServer();
        for (Class<? extends Activity> screen : Arrays.asList(TripDetailActivity.class, MyTravelActivity.class)) {
            // Cleared before each screen, so the second wait cannot pass on the first screen's
            // toast.
            ShadowToast.reset();
            open(screen, "1");
            assertTrue(Phone.waitFor(() -> "连接服务器超时".equals(ShadowToast.getTextOfLatestToast())));
            // The loading dialog must be gone once the request has failed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void screensLeftWhileLoadingCloseTheirDialogAndIgnoreTheAnswer() throws Exception {
        Intent intent = new Intent().putExtra("orderId", finished());
        synchronized (server.store) { // the server answers once the screens are gone
            for (Class<? extends Activity> screen : Arrays.asList(CarMessage.class, TripDetailActivity.class, MyTravelActivity.class)) {
                Robolectric.buildActivity(screen, intent).setup().pause().stop().destroy();
                assertFalse(screen.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
            }
        }
        // Releasing the store lets the held answers reach the destroyed screens; an exception
        // thrown while they are handled in this settle fails the test.
        Phone.settle(2000);
    }

    @Test
    public void systemMessagesRetryAfterServerDown() throws Exception {
        Phone.stopServer();
        Activity news = Robolectric.buildActivity(CarMessage.class).setup().get();
        assertTrue(Phone.waitFor(() -> "连接服务器超时".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Phone.texts(news).contains("暂无消息，点击刷新"));
        Phone.startServer();
        Phone.settle(600);
        // Once the server is back, the ll_noInfo placeholder acts as the retry button.
        news.findViewById(R.id.ll_noInfo).performClick();
        ListView list = news.findViewById(R.id.listView_news);
        assertTrue(Phone.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2));
        List<String> texts = Phone.texts(news);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("消息", "蓬莱机场网点已开放，欢迎取还车。", "新用户注册即送20元用车代金券。")));
        // Phone.texts lists texts in view order, so this checks that the first title named sits in
        // an earlier row than the second.
        assertTrue(texts.indexOf("网点新增通知") < texts.indexOf("欢迎使用智联租车"));
    }

    @Test
    public void couponsWithRulesThenHistoryAndCreditPage() {
        Phone.logIn(TEL, "123456");
        Activity sale = Robolectric.buildActivity(CarSale.class).setup().get();
        assertTrue(Phone.waitFor(() -> Phone.texts(sale).contains("新用户专享")));
        assertTrue(Phone.texts(sale).containsAll(Arrays.asList("优惠", "兑换规则", "20.00", "单笔订单满50元可用")));
        assertEquals(1, ((ListView) sale.findViewById(R.id.listview_carsale)).getAdapter().getCount());
        sale.findViewById(R.id.tv_right_title).performClick();
        Activity history = Phone.next();
        assertTrue(history instanceof HistoryActivity);
        assertTrue(Phone.waitFor(() -> Phone.texts(history).contains("周末特惠")));
        assertTrue(Phone.texts(history).containsAll(Arrays.asList("优惠历史", "春节红包", "已过期", "10.00")));

        CarReward credit = Robolectric.buildActivity(CarReward.class).setup().get();
        assertTrue(Phone.texts(credit).contains("芝麻信用"));
        // Feeds the screen a result for request 1 with an empty intent; the test only needs this
        // not to throw.
        credit.onActivityResult(1, Activity.RESULT_OK, new Intent());
        credit.findViewById(R.id.iv_close).performClick();
        assertTrue(credit.isFinishing());
    }

    @Test
    public void couponsLoggedOutAskToLogIn() {
        // Keeps the controller so that the same screen instance can be stopped and then resumed
        // after a login made elsewhere.
        ActivityController<CarSale> controller = Robolectric.buildActivity(CarSale.class).setup();
        Activity sale = controller.get();
        assertTrue(Phone.texts(sale).contains("您没有登录，是否前往登录?"));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        started(sale, LoginActivity.class);
        // The user logs in while the screen is stopped. Restart and resume bring the screen back,
        // and its history button must then open HistoryActivity.
        controller.pause().stop();
        Phone.logIn(TEL, "123456");
        controller.restart().resume();
        Phone.settle(600);
        sale.findViewById(R.id.tv_right_title).performClick();
        started(sale, HistoryActivity.class);
    }
}
