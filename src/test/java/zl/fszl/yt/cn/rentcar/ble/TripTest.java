/*
 * Exercises BLEActivity, the trip screen where a paid booking is used: searching for the car's
 * Bluetooth box, unlocking, locking, navigating, cancelling and returning the car. book seeds the
 * session and order on the backend, fetches the door key and places a BluetoothIBridgeDevice with
 * that key as the nearby box. open then starts BLEActivity with the order and account extras, and
 * trip waits until the screen has loaded. The static flags on BluetoothIBridgeDevice and the GPS
 * fixes from gps steer what the screen sees. press lets each step settle long enough for the
 * Bluetooth exchange before the toast or views are checked.
 */
package zl.fszl.yt.cn.rentcar.ble;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ivt.bluetooth.ibridge.BluetoothIBridgeDevice;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.TimeZone;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.Backend;
import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.CarBillActivity;
import zl.fszl.yt.cn.rentcar.activity.LoginActivity;
import zl.fszl.yt.cn.rentcar.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zl.fszl.yt.cn.rentcar.Backend.post;

public class TripTest extends AppTest {

    /**
     * Filled by book and read by open and the tests: the account id, the order id and the box's
     * DeviceName.
     */
    private String account, orderId, box;

    @Before
    public void setUp() throws Exception {
        Phone.allowPermissions();
        // outOfReach is static and some tests set it, so each test starts with the box in reach.
        BluetoothIBridgeDevice.outOfReach = false;
    }

    /** Logged in, car 1011 booked at its shop from and to the given minutes from now and paid; its box by the car; the home screen open. */
    private void book(int from, int to) throws Exception {
        account = Phone.logIn("13800000000", "123456");
        // Backend.book takes a start and a length, so from and to become from and to - from
        // minutes. For example, trip(-4, -2) is a two-minute rental that ended two minutes ago.
        orderId = Backend.book(account, from, to - from);
        post("/OrderProcess/PayByBalance", "AccountId", account, "OrderId", orderId);
        // The door key is requested for Phone.IMEI, the device the screen talks from.
        JsonObject key = post("/Account/GetDoorPWD", "AccountId", account, "DeviceNo", Phone.IMEI);
        box = key.get("DeviceName").getAsString();
        // The nearby box answers to this name and key; a box built with another key fails
        // authorization.
        BluetoothIBridgeDevice.nearby = new BluetoothIBridgeDevice(box, key.get("DoorPWD").getAsString());
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The trip screen as the home banner, My trips and the pay result open it. */
    private ActivityController<BLEActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BLEActivity.class);
        // The extra keys are case sensitive: order_Id and account_id.
        return Robolectric.buildActivity(BLEActivity.class, intent.putExtra("order_Id", orderId).putExtra("account_id", account)).setup();
    }

    private BLEActivity trip(int from, int to) throws Exception {
        book(from, to);
        BLEActivity a = open().get();
        // faultrecoad shows once the order has loaded and stays visible until the first unlock;
        // the cancel test uses it as the cancel control.
        assertTrue(Phone.waitFor(() -> a.findViewById(R.id.faultrecoad).isShown()));
        return a;
    }

    private static void press(Activity a, int id) {
        a.findViewById(id).performClick();
        // 3.5 s covers a Bluetooth request and its answer before the caller checks the result.
        Phone.settle(3500);
    }

    private static boolean click(View view, String text) {
        // Searches depth first: the first shown TextView with exactly this text is clicked, and
        // true comes back only if the click was handled. Otherwise the search goes on through
        // later children.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps the button of that text on a dialog on screen. */
    private static void tap(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing are searched, so an earlier dismissed dialog with the
            // same button is skipped.
            if (d.isShowing() && click(d.getWindow().getDecorView(), text)) {
                Phone.settle(2500);
                return;
            }
        }
        // A missing button fails the test rather than letting it pass silently.
        throw new AssertionError("no " + text);
    }

    /** Taps 确定 on the latest system dialog. */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.settle(500);
    }

    /** A new GPS fix of the phone. */
    private static void gps(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        // Both the wall-clock and the elapsed-realtime stamps are set to now, so the fix reads as
        // current to code that compares either one.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Phone.settle(100);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent started() {
        // Taken from the application, so starts made from the activity or from its context both
        // show up. Each call consumes the intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tripShowsTheCarThenSearchAndFirstUnlockStartBilling() throws Exception {
        BLEActivity a = trip(0, 120);
        // Before any Bluetooth step, the screen shows the car model, the plate, the
        // not-yet-billing state and the shop address.
        assertTrue(Phone.texts(a).containsAll(Arrays.asList("开始寻车", "江淮iEV5", "鲁FD12345", "暂未开始计费", "烟台市莱山区迎春大街133号")));
        press(a, R.id.mSearchCarBtn);
        assertEquals("匹配到车辆,唤醒车载装置..", toast());
        assertTrue(a.findViewById(R.id.mUnlockBtn).isShown());
        press(a, R.id.mUnlockBtn);
        assertTrue(a.findViewById(R.id.mLockBtn).isShown() && a.findViewById(R.id.mReturnCarBtn).isShown());
        assertFalse(a.findViewById(R.id.faultrecoad).isShown());
        // The clock starts at the first unlock, so "00时00分0" means under ten seconds have passed.
        assertTrue(((TextView) a.findViewById(R.id.mClockTv)).getText().toString().startsWith("00时00分0"));
        JsonObject info = post("/OrderProcess/GetPickupCarInfo", "OrderId", orderId).getAsJsonObject("Data");
        // On the server, the first unlock moved the order to status 3 and recorded the door as
        // opened.
        assertEquals("3", info.get("OrderStatus").getAsString());
        assertTrue(info.get("OpenDoor").getAsBoolean());
    }

    @Test
    public void phoneStandingBesideTheShopNavigatesFromItsFixAndMayReturn() throws Exception {
        // The fix lies beside the shop at 37.478311, 121.453571, which is the destination of the
        // navigation link.
        gps(37.4785, 121.4536);
        BLEActivity a = trip(0, 120);
        Phone.settle(1500);
        a.findViewById(R.id.mNavBtn).performClick();
        // The origin is the phone's own fix and the mode is transit.
        assertEquals("baidumap://map/direction?origin=37.4785,121.4536&destination=37.478311,121.453571&mode=transit",
                started().getDataString());
        Phone.settle(600);
        press(a, R.id.mReturnCarBtn);
        assertTrue(Phone.texts(a).contains("确认还车么？"));
    }

    @Test
    public void clockShowsTheTimeSinceTheDoorOpenedInAnyZone() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        book(0, 120);
        post("/OrderProcess/GetDoorOpen", "AccountId", account);
        // Over a second passes between the server's door-open time and the screen loading.
        Thread.sleep(1100);
        BLEActivity a = open().get();
        // Because the door was opened beforehand, the screen comes up past the search step, with
        // mResetBtn shown.
        assertTrue(Phone.waitFor(() -> a.findViewById(R.id.mResetBtn).isShown()));
        Phone.settle(1500);
        // With UTC as the default zone the clock must still show about one second, so the elapsed
        // time cannot depend on the zone.
        assertTrue(((TextView) a.findViewById(R.id.mClockTv)).getText().toString().startsWith("00时00分0"));
    }

    @Test
    public void tripWithoutPickupCoordinatesMayStillBeReturnedAtTheShop() throws Exception {
        gps(37.4785, 121.4536);
        book(0, 120);
        JsonObject trip = post("/OrderProcess/GetPickupCarInfo", "OrderId", orderId);
        trip.getAsJsonObject("Data").addProperty("PickupLatitude", "");
        trip.getAsJsonObject("Data").addProperty("PickupLongitude", "");
        // From here on, the server answers every pickup-info request with the copy whose pickup
        // coordinates are empty strings.
        server.on("/OrderProcess/GetPickupCarInfo", r -> trip);
        BLEActivity a = open().get();
        assertTrue(Phone.waitFor(() -> a.findViewById(R.id.faultrecoad).isShown()));
        press(a, R.id.mReturnCarBtn);
        assertTrue(Phone.texts(a).contains("确认还车么？"));
    }

    @Test
    public void cancelShowsTheTermsThenCancels() throws Exception {
        BLEActivity a = trip(0, 120);
        int port = server.port();
        // The port is kept so the server can come back on the same address the app uses.
        server.stop();
        press(a, R.id.faultrecoad);
        assertEquals("请求服务器超时", toast());
        server.start(port);
        press(a, R.id.faultrecoad);
        // Pickup is less than an hour away, so the terms name a 10.00 penalty and say the rest
        // goes back to the balance.
        assertTrue(Phone.texts(a).containsAll(Arrays.asList("是否取消订单",
                "距取车时间不足1小时，取消订单将扣除违约金10.00元，其余退回余额，是否确定取消订单?")));
        tap("确定");
        assertEquals("取消订单成功", toast());
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // After the cancel, the server shows the order at status 5.
        assertEquals("5", post("/OrderProcess/GetPickupCarInfo", "OrderId", orderId).getAsJsonObject("Data").get("OrderStatus").getAsString());
    }

    @Test
    public void returnChecksDistanceDoorsAndLockThenSettlesToTheBill() throws Exception {
        BLEActivity a = trip(-4, -2);
        press(a, R.id.mSearchCarBtn);
        press(a, R.id.mUnlockBtn);
        // Phone.LAT/LNG lies too far from the shop, so the first return is refused.
        gps(Phone.LAT, Phone.LNG);
        press(a, R.id.mReturnCarBtn);
        assertEquals("车辆距离还车门店过远，不能进行还车操作", toast());
        gps(37.4785, 121.4536);
        // An open door passes the distance check but is stopped at the door check after the
        // confirmation.
        BluetoothIBridgeDevice.nearby.doorOpen = true;
        press(a, R.id.mReturnCarBtn);
        tap("确定");
        assertTrue(Phone.texts(a).contains("请检查您的车门是否关好"));
        ok();
        BluetoothIBridgeDevice.nearby.doorOpen = false;
        press(a, R.id.mReturnCarBtn);
        tap("确定");
        assertTrue(Phone.texts(a).contains("请检查您的车锁是否锁好"));
        ok();
        // The return goes through only once the car is locked.
        press(a, R.id.mLockBtn);
        press(a, R.id.mReturnCarBtn);
        tap("确定");
        assertTrue(Phone.texts(a).contains("还车成功"));
        tap("知道了");
        assertTrue(a.isFinishing());
        Activity bill = Phone.next();
        assertTrue(bill instanceof CarBillActivity);
        assertTrue(Phone.waitFor(() -> bill.findViewById(R.id.rlMoney).isShown()));
        // The message argument prints the bill's text when the list does not match.
        assertTrue(Phone.text(bill), Phone.texts(bill).containsAll(Arrays.asList("租车账单", "江淮iEV5", "25.00元", "50.00元")));
        // Status 4 marks the returned order on the server.
        assertEquals("4", post("/OrderProcess/GetPickupCarInfo", "OrderId", orderId).getAsJsonObject("Data").get("OrderStatus").getAsString());
    }

    @Test
    public void carBoxOutOfReachWithAnotherKeyOrSilent() throws Exception {
        BLEActivity a = trip(0, 120);
        BluetoothIBridgeDevice.outOfReach = true;
        press(a, R.id.mSearchCarBtn);
        // The extra 8 s lets the search give up.
        Phone.settle(8000);
        assertEquals("搜索不到车辆，请确保在车辆附近", toast());
        BluetoothIBridgeDevice.outOfReach = false;
        // The box keeps its name but gets a different key, so search finds it while unlock fails
        // authorization.
        BluetoothIBridgeDevice.nearby = new BluetoothIBridgeDevice(box, "9999999999999999");
        press(a, R.id.mSearchCarBtn);
        press(a, R.id.mUnlockBtn);
        assertEquals("授权码验证失败", toast());
        BluetoothIBridgeDevice.outOfReach = true;
        press(a, R.id.mUnlockBtn);
        // An unlock sent to a box out of reach times out after the same wait.
        Phone.settle(8000);
        assertEquals("车载设备响应超时\n请确保在距离车辆5米范围内操作", toast());
    }

    @Test
    public void bluetoothMissingOrOff() throws Exception {
        book(0, 120);
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ActivityController<BLEActivity> none = open();
        assertTrue(Phone.waitFor(() -> none.get().isFinishing()));
        assertEquals("该设备不支持蓝牙装置", toast());
        // The first controller is destroyed before the second screen is built.
        none.destroy();
        ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BLEActivity a = open().get();
        // With Bluetooth off, the screen asks for it to be enabled, for a result.
        assertTrue(Phone.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null));
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // Answering RESULT_CANCELED produces the toast saying Bluetooth is needed.
        shadowOf(a).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals("应用需要开启蓝牙装置以便控制车载设备", toast());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Phone.settle(3000);
        press(a, R.id.mSearchCarBtn);
        // Turning Bluetooth off after the search makes the lock fail: the screen opens the
        // Bluetooth settings, shows a toast and shows mResetBtn for pairing again.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        press(a, R.id.mLockBtn);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        assertEquals("操作失败,请重新匹配设备", toast());
        assertTrue(a.findViewById(R.id.mResetBtn).isShown());
    }

    @Test
    public void searchBeforeThePickUpHourShowsWhen() throws Exception {
        // Pickup is three hours away, so search answers with the pickup time rather than waking
        // the box.
        BLEActivity a = trip(180, 300);
        press(a, R.id.mSearchCarBtn);
        assertTrue(Phone.text(a), Phone.text(a).contains("未到取车时间，请于"));
    }

    @Test
    public void otherDeviceLoggedInAsksToLogInAgain() throws Exception {
        BLEActivity a = trip(0, 120);
        // Logging the same account in from a second DeviceNo ends this device's session on the
        // server.
        post("/Account/AccLogon_", "name", "13800000000", "pwd", "123456", "DeviceNo", "860000000000099");
        press(a, R.id.mSearchCarBtn);
        assertTrue(Phone.texts(a).contains("您的账号在其他设备登录，请重新登录"));
        tap("确定");
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen receives the phone number to fill in.
        assertEquals("13800000000", login.getStringExtra("phone"));
    }

    @Test
    public void loadFailureShowsOverlayThatReloads() throws Exception {
        book(0, 120);
        int port = server.port();
        server.stop();
        BLEActivity a = open().get();
        assertTrue(Phone.waitFor(() -> a.findViewById(R.id.failure).isShown()));
        // Loading with the server down gives both a toast and the failure overlay.
        assertEquals("请求网络超时", toast());
        assertTrue(Phone.texts(a).contains("数据获取失败,点击页面刷新"));
        server.start(port);
        // Tapping the overlay reloads the order; with the server back, the overlay hides and the
        // car's plate shows.
        press(a, R.id.failure);
        assertFalse(a.findViewById(R.id.failure).isShown());
        assertTrue(Phone.texts(a).contains("鲁FD12345"));
    }
}
