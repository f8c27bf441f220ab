/*
 * Tests the home map of MainActivity through HomeFragment: shops shown as markers, the shop card,
 * renting, arrival reminders, the order banner and the warning about a login on another device.
 * setUp places a last known GPS fix at LAT/LNG and pauses frames, and home builds MainActivity and
 * waits until the map has a size. The static helpers read what the map draws, tap map points by
 * projecting coordinates into pixels around the phone's position, read the shop card and press
 * dialog buttons, while move feeds new fixes. Each helper settles time around its taps, so the
 * order is always tap, settle, then read.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.ApplyUseActivity;
import zl.fszl.yt.cn.rentcar.activity.CarSelectActivity;
import zl.fszl.yt.cn.rentcar.activity.LoginActivity;
import zl.fszl.yt.cn.rentcar.activity.MainActivity;
import zl.fszl.yt.cn.rentcar.activity.PayActivity;
import zl.fszl.yt.cn.rentcar.ble.BLEActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zl.fszl.yt.cn.rentcar.Backend.book;
import static zl.fszl.yt.cn.rentcar.Backend.post;

public class HomeTest extends AppTest {

    /** The phone stands between the stand-in's 烟台大学 and 莱山区政府 shops; 蓬莱机场 has no cars. */
    static final double LAT = 37.4800, LNG = 121.4560;
    /**
     * Each point is {latitude, longitude}, the order in which tap reads them.
     */
    static final double[] UNIVERSITY = {37.482453, 121.457862}, TOWN_HALL = {37.478311, 121.453571}, AIRPORT = {37.659850, 120.991540};

    /**
     * Kept so tests can pause, stop, resume and destroy the activity that home built.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        Phone.allowPermissions();
        // Set as the last known fix rather than a live one, so the map finds it when it first asks
        // for a position.
        move(LAT, LNG, false);
        // frames (and the banner's scrolling) advance with the clock, as on a phone
        ShadowChoreographer.setPaused(true);
    }

    /** The phone's GPS fix: the last known one, or (live) a new fix handed to the listeners. */
    static void move(double lat, double lng, boolean live) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        if (live) {
            shadowOf(manager).simulateLocation(fix);
        } else {
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        }
    }

    /** MainActivity as the splash screen starts it, once the home map is shown. */
    private HomeFragment home() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.changepage);
        // A width above zero is needed before drawn can make its bitmap and tap can place a point.
        assertTrue(Phone.waitFor(() -> home.mapView.getVisibility() == View.VISIBLE && home.mapView.getWidth() > 0));
        return home;
    }

    /** What the map draws: one line per marker icon. */
    static String drawn(HomeFragment home) {
        // The bitmap takes the map's size, and Robolectric's canvas records the draw calls as text
        // rather than pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(home.mapView.getWidth(), home.mapView.getHeight(), Bitmap.Config.ARGB_8888));
        home.mapView.draw(canvas);
        return shadowOf(canvas).getDescription();
    }

    static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts.
        // Splitting "a x b x" on "x" gives three pieces, so the answer is 2. part is read as a
        // regular expression.
        return text.split(part, -1).length - 1;
    }

    /** A tap, a while after the last one, just above a point of the map (zoom 16, centred on the phone at lat/lng). */
    static void tap(HomeFragment home, double[] at, double lat, double lng) {
        Phone.settle(600);
        MapView map = home.mapView;
        // The world width in pixels at zoom 16 on 256-pixel tiles: 16,777,216.
        double w = 256 * Math.pow(2, 16);
        // Longitude maps linearly: the university lies 0.001862° east of LNG, and 0.001862 / 360 ×
        // 16,777,216 ≈ 87 px right of centre.
        float x = (float) (map.getWidth() / 2.0 + (at[1] - lng) / 360 * w);
        // Latitude goes through the Mercator projection: the university's 0.002453° north comes
        // out about 144 px up, and 4 px more puts the tap just above the point.
        float y = (float) (map.getHeight() / 2.0 + (mercator(at[0]) - mercator(lat)) * w) - 4;
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP 50 ms apart at the same spot make a tap rather than a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        Phone.settle(600);
    }

    private static double mercator(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        // Normalized Mercator y is 0.5 at the equator and smaller to the north, so a point north
        // of the phone gets a negative offset.
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /** The shop card's texts, or "" when it is hidden. */
    static String card(HomeFragment home) {
        // A hidden card gives "", which tests compare against directly.
        if (home.llCarStatus.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < home.llCarStatus.getChildCount(); i++) {
            // Every child must be a TextView, and each piece ends with '|'.
            out.append(((TextView) home.llCarStatus.getChildAt(i)).getText()).append('|');
        }
        return out.toString();
    }

    /** Presses a button of the dialog on top and answers the dialog's texts. */
    static String press(HomeFragment home, String button) {
        // The texts are read before the click, because the dialog may close or change after it.
        String texts = Phone.text(home.getActivity());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        Phone.settle(300);
        return texts;
    }

    /** Waits for the shops' markers and answers what the map draws. */
    static String markers(HomeFragment home) {
        // Shops arrive from the server after the map shows, so this waits until some shop marker
        // is drawn.
        assertTrue(Phone.waitFor(() -> drawn(home).contains("map_poi")));
        return drawn(home);
    }

    static Intent opened(HomeFragment home) {
        // Each call consumes the next started intent.
        return shadowOf(home.getActivity()).getNextStartedActivity();
    }

    /** At the 蓬莱机场 shop (no cars, the phone 220 m south of it): its marker, "立即租车", "到车提醒" and 确定. */
    static String remind(HomeFragment home) {
        // The map is centred on the phone, which stands 0.002° south of the shop.
        tap(home, AIRPORT, AIRPORT[0] - 0.002, AIRPORT[1]);
        assertTrue(card(home).startsWith("蓬莱机场网点|可租车辆:0|"));
        home.imgImmediatelyRentCar.performClick();
        Phone.settle(600);
        home.carRemind.performClick();
        return press(home, "确定");
    }

    @Test
    public void shopsNearMeOnTheMap() {
        HomeFragment home = home();
        String markers = markers(home);
        // The trailing space tells plain map_poi apart from map_poi_nocar and map_poi_normal: five
        // shops have cars and one has none.
        assertEquals(5, count(markers, "mipmap/map_poi "));
        assertEquals(1, count(markers, "mipmap/map_poi_nocar "));

        tap(home, UNIVERSITY, LAT, LNG);
        // 318m fits the straight-line distance: 0.002453° north is about 273 m and 0.001862° east
        // about 164 m, and √(273² + 164²) ≈ 318.
        assertEquals("烟台大学网点|可租车辆:2|318m|烟台市莱山区清泉路30号|", card(home));
        // The selected shop's marker is drawn as map_poi_normal; tapping it again clears both the
        // selection and the card.
        assertEquals(1, count(drawn(home), "map_poi_normal"));
        tap(home, UNIVERSITY, LAT, LNG);
        assertEquals("", card(home));
        assertEquals(0, count(drawn(home), "map_poi_normal"));
        tap(home, TOWN_HALL, LAT, LNG);
        assertTrue(card(home).startsWith("莱山区政府网点|可租车辆:2|"));
        // A tap on empty map 0.001° north of the phone also closes the card.
        tap(home, new double[]{LAT + 0.001, LNG}, LAT, LNG);
        assertEquals("", card(home));
        tap(home, TOWN_HALL, LAT, LNG);
        assertTrue(card(home).startsWith("莱山区政府网点|可租车辆:2|"));

        // A live fix 0.002° north, followed by the refresh with its progress dialog, recentres the
        // map, so the next tap uses the new centre.
        move(LAT + 0.002, LNG, true);
        Phone.settle(100);
        home.ivSearchNextData.performClick();
        assertTrue(Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        tap(home, UNIVERSITY, LAT + 0.002, LNG);
        // From the new position the university is 0.000453° north (about 50 m) and 164 m east,
        // which gives about 172 m.
        assertEquals("烟台大学网点|可租车辆:2|172m|烟台市莱山区清泉路30号|", card(home));
    }

    @Test
    public void locationStopsInTheBackground() {
        HomeFragment home = home();
        controller.pause().stop();
        // While the activity is stopped the live fix is not taken, so latitude stays at LAT.
        move(LAT + 0.002, LNG, true);
        Phone.settle(1500);
        assertEquals(LAT, home.latitude, 1e-6);
        controller.start().resume();
        // After resuming, the fragment catches up with the newer fix.
        assertTrue(Phone.waitFor(() -> Math.abs(home.latitude - LAT - 0.002) < 1e-6));
    }

    @Test
    public void answersAfterLeavingAreDropped() throws Exception {
        book(Phone.logIn("13800000000", "123456"), "1012", "1003", 10, 120);
        HomeFragment home = home();
        assertTrue(Phone.waitFor(() -> home.llBroadcast.getVisibility() == View.VISIBLE));
        controller.pause().resume(); // asks again for the shops and the order
        // The activity is destroyed before the answers arrive. The settle lets them come in, and
        // by then the fragment must be detached without those answers failing the test.
        controller.pause().stop().destroy();
        Phone.settle(1000);
        assertFalse(home.isAdded());
    }

    @Test
    public void serverDownShowsNoShops() {
        Phone.stopServer();
        HomeFragment home = home();
        assertTrue(Phone.waitFor(() -> "获取门店信息失败".equals(ShadowToast.getTextOfLatestToast())));
        // No marker is drawn after the failure.
        assertFalse(drawn(home).contains("map_poi"));
    }

    @Test
    public void rentNowOpensTheShopsCars() {
        HomeFragment home = home();
        markers(home);
        tap(home, UNIVERSITY, LAT, LNG);
        home.imgImmediatelyRentCar.performClick();
        Intent next = opened(home);
        assertEquals(CarSelectActivity.class.getName(), next.getComponent().getClassName());
        // The shop is passed on as type 1 with its id and name, and the card closes once the next
        // screen starts.
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("1003", next.getStringExtra("shopId"));
        assertEquals("烟台大学网点", next.getStringExtra("address"));
        assertEquals("", card(home));
    }

    @Test
    public void shopWithoutCarsOffersReminderAfterLogIn() {
        // The last known fix is placed 0.002° south of the airport shop, so the map opens there.
        move(AIRPORT[0] - 0.002, AIRPORT[1], false);
        HomeFragment home = home();
        markers(home);
        String texts = remind(home);
        assertTrue(texts.contains("到车提醒") && texts.contains("如果该网店60分钟内有车\n我们将以短信的方式通知您!"));
        // The reminder dialog speaks of the reminder, not of the shop by name.
        assertFalse(texts.contains("蓬莱机场网点"));
        // When logged out, confirming leads to the login question, and its 确定 opens LoginActivity.
        assertTrue(press(home, "确定").contains("您没有登录，是否前往登录?"));
        assertEquals(LoginActivity.class.getName(), opened(home).getComponent().getClassName());
    }

    @Test
    public void reminderIsRecordedForTheAccount() {
        Phone.logIn("13800000000", "123456");
        move(AIRPORT[0] - 0.002, AIRPORT[1], false);
        HomeFragment home = home();
        markers(home);
        remind(home);
        assertTrue(Phone.waitFor(() -> "设置成功，有可用车辆时将短信通知您".equals(ShadowToast.getTextOfLatestToast())));
        // Once the reminder is set, its button is hidden.
        assertEquals(View.GONE, home.carRemind.getVisibility());

        Phone.settle(600);
        home.ivSearchNextData.performClick();
        assertTrue(Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // After a refresh, the same request with the server stopped ends in a timeout toast.
        Phone.stopServer();
        remind(home);
        assertTrue(Phone.waitFor(() -> "请求网络超时".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void unfinishedOrderBannerLeadsToPayThenToTheCar() throws Exception {
        String accountId = Phone.logIn("13800000000", "123456");
        // The booking is made but not paid, so the banner offers payment.
        String orderId = book(accountId, "1012", "1003", 10, 120);
        HomeFragment home = home();
        assertTrue(Phone.waitFor(() -> home.llBroadcast.getVisibility() == View.VISIBLE));
        assertTrue(home.tvScroll.getText().toString().startsWith("您有一个待支付订单"));
        home.llBroadcast.performClick();
        Intent pay = opened(home);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("order_Id"));
        // PayActivity receives the order and the account under order_Id and account_id.
        assertEquals(accountId, pay.getStringExtra("account_id"));

        post("/OrderProcess/PayByBalance", "AccountId", accountId, "OrderId", orderId);
        // Paying on the server and then resuming reloads the banner, which now points at the trip.
        controller.pause().resume();
        assertTrue(Phone.waitFor(() -> home.tvScroll.getText().toString().startsWith("您预订的车辆")));
        Phone.settle(600);
        home.llBroadcast.performClick();
        Intent trip = opened(home);
        assertEquals(BLEActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals(orderId, trip.getStringExtra("order_Id"));

        // After 15 s the banner is hidden.
        Phone.settle(15000);
        assertEquals(View.GONE, home.llBroadcast.getVisibility());
    }

    @Test
    public void companyOrderBannerLeadsToApplyUse() throws Exception {
        // The booking of 13600000000 leads to ApplyUseActivity, with the id under orderId.
        String orderId = book(Phone.logIn("13600000000", "123456"), "1012", "1003", 10, 120);
        HomeFragment home = home();
        assertTrue(Phone.waitFor(() -> home.llBroadcast.getVisibility() == View.VISIBLE));
        home.llBroadcast.performClick();
        Intent apply = opened(home);
        assertEquals(ApplyUseActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(orderId, apply.getStringExtra("orderId"));
    }

    @Test
    public void loginOnAnotherDeviceIsWarnedOnce() throws Exception {
        Phone.logIn("13800000000", "123456");
        // A login from a second DeviceNo makes this session stale before the home screen opens.
        post("/Account/AccLogon_", "name", "13800000000", "pwd", "123456", "DeviceNo", "860000000000099");
        HomeFragment home = home();
        assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(press(home, "确定").contains(home.getString(R.string.login_hint_is_same_device)));
        Intent login = opened(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000000", login.getStringExtra("phone"));

        controller.pause().resume();
        Phone.settle(1500);
        // Resuming asks the server again, yet no second warning is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
