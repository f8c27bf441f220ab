/*
 * Covers booking a car: from the shop's car list into MakeOrderNowActivity2, from the model list
 * into the order screen in immediate or reserve mode, and on to PayActivity. The static helpers
 * rentNow, pick, book and model are shared, and EnterpriseTest uses book to make an unpaid order.
 * pick opens a time picker and confirms its first offer, so picking the pickup time and then the
 * return time gives the shortest rental the picker allows, shown as 0h59m in these tests. Placed
 * orders are read back through the backend's OrderDetail, and their price and times are compared
 * with what the screen showed.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.GridView;

import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.Backend;
import zl.fszl.yt.cn.rentcar.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTest {

    /** Logs in, opens the shop's car list as the home map does and taps the first car. */
    static MakeOrderNowActivity2 rentNow(String phone) {
        Phone.logIn(phone, "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSelectActivity.class)
                .putExtra("type", 1).putExtra("shopId", "1001").putExtra("address", "烟台火车站网点");
        CarSelectActivity select = Robolectric.buildActivity(CarSelectActivity.class, intent).setup().get();
        RecyclerView list = select.findViewById(R.id.xRecyclerView);
        assertTrue(Phone.waitFor(() -> list.getChildCount() > 0));
        list.getChildAt(0).performClick();
        // The first car opens MakeOrderNowActivity2; the cast fails if another screen was started.
        MakeOrderNowActivity2 order = (MakeOrderNowActivity2) Phone.next();
        Phone.settle(1000);
        return order;
    }

    /** Opens the time picker behind the view and takes the earliest time it offers. */
    static void pick(Activity screen, int id) {
        Phone.settle(600);
        screen.findViewById(id).performClick();
        Phone.settle(100);
        // tap, from AppTest, presses the picker's confirm button.
        tap("确定", 300);
    }

    /** The user books the shop's first car for an hour from now; answers the pay screen's intent. */
    static Intent book(String phone) {
        MakeOrderNowActivity2 order = rentNow(phone);
        // Pickup must be picked before return; tapping the return time first only shows the
        // choose-pickup toast, as rentNeedsTimesAndAFreeCar checks.
        pick(order, R.id.ly_car_q);
        pick(order, R.id.ly_car_h);
        Phone.settle(600);
        order.findViewById(R.id.bt_use).performClick();
        // Waits with peek and then takes the Intent with get, so it is no longer queued when the
        // caller gets it.
        assertTrue(Phone.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null));
        return shadowOf(order).getNextStartedActivity();
    }

    @Test
    public void rentChosenCarOpensPay() throws Exception {
        MakeOrderNowActivity2 order = rentNow("13800000000");
        // The shop's night package, its price and hours on two lines.
        assertTrue(Phone.texts(order).contains("夜租套餐 99.00元\r\n20:00-08:00"));
        // the user ticks the night package, then chooses own times, which cancel it
        GridView packages = order.findViewById(R.id.gv_combo);
        Phone.settle(600);
        // Ticking the package sets the rent to 99.00; picking own times below cancels it and the
        // rent becomes hourly.
        packages.performItemClick(packages.getChildAt(0), 0, 0);
        assertTrue(Phone.waitFor(() -> "99.00元".equals(text(order, R.id.tv_car_rent))));
        pick(order, R.id.ly_car_q);
        pick(order, R.id.ly_car_h);
        assertTrue(Phone.waitFor(() -> order.findViewById(R.id.ly_car_bill).isShown()));
        // The 0h59m rental costs 20.00 in rent and 40.00 in total; tapping no-deductible lowers
        // the total to 20.00, so that option starts ticked here and costs 20.00.
        assertEquals("0时59分", text(order, R.id.thinkcool_time));
        assertEquals("20.00元", text(order, R.id.tv_car_rent));
        assertEquals("40.00元", text(order, R.id.tv_car_total));
        order.findViewById(R.id.check_no_deductible).performClick();
        assertEquals("20.00元", text(order, R.id.tv_car_total));
        // Picking the return time again keeps the total at 20.00, so the unticked option survives
        // the new quote.
        pick(order, R.id.ly_car_h);
        Phone.settle(1000);
        assertEquals("20.00元", text(order, R.id.tv_car_total));
        Phone.settle(600);
        // The info icon opens the screen explaining the no-deductible service.
        order.findViewById(R.id.img_no_deductible).performClick();
        assertTrue(Phone.texts(Phone.next()).containsAll(Arrays.asList("不计免赔服务", "车辆损失")));
        Phone.settle(600);
        order.findViewById(R.id.bt_use).performClick();
        assertTrue(Phone.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null));
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The backend order has rent 20.00, and its pickup and return strings end with the times
        // the screen displayed.
        JsonObject placed = Backend.post("/OrderProcess/OrderDetail", "OrderId", pay.getStringExtra("order_Id")).getAsJsonObject("Data");
        assertEquals("20.00", placed.get("RentPrice").getAsString());
        assertTrue(placed.get("PickupTime").getAsString().endsWith(text(order, R.id.tv_car_q)));
        assertTrue(placed.get("ReturnTime").getAsString().endsWith(text(order, R.id.tv_car_h)));
        Phone.settle(600);
        // A second tap while that order is unpaid asks to go and pay; confirming starts the pay
        // screen again with the same order ID.
        order.findViewById(R.id.bt_use).performClick();
        assertTrue(Phone.waitFor(() -> Phone.texts(order).contains("您有未支付订单，是否前往支付?")));
        tap("确定", 300);
        assertEquals(pay.getStringExtra("order_Id"), shadowOf(order).getNextStartedActivity().getStringExtra("order_Id"));
    }

    @Test
    public void packageKeptPastItsEndIsQuotedAsPlaced() throws Exception {
        MakeOrderNowActivity2 order = rentNow("13800000000");
        GridView packages = order.findViewById(R.id.gv_combo);
        Phone.settle(600);
        packages.performItemClick(packages.getChildAt(0), 0, 0);
        assertTrue(Phone.waitFor(() -> "99.00元".equals(text(order, R.id.tv_car_rent))));
        // the user keeps the package and returns an hour after it ends
        Phone.settle(600);
        order.findViewById(R.id.ly_car_h).performClick();
        // onDateSet is called directly with the package's end plus 3600000 ms, one hour, bypassing
        // the picker; the rent shown must then equal the placed order's RentPrice, whatever that
        // is.
        order.onDateSet(null, Long.parseLong(order.packageList.get(0).getEndTime()) + 3600000);
        Phone.settle(1000);
        order.findViewById(R.id.bt_use).performClick();
        assertTrue(Phone.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null));
        String placed = Backend.post("/OrderProcess/OrderDetail", "OrderId", shadowOf(order).getNextStartedActivity()
                .getStringExtra("order_Id")).getAsJsonObject("Data").get("RentPrice").getAsString();
        assertEquals(placed + "元", text(order, R.id.tv_car_rent));
    }

    @Test
    public void rentNeedsTimesAndAFreeCar() {
        MakeOrderNowActivity2 order = rentNow("13800000000");
        // Picking the return time first is refused, and renting with no times gives the server's
        // parameter-error toast.
        order.findViewById(R.id.ly_car_h).performClick();
        assertEquals("请选择取车时间", ShadowToast.getTextOfLatestToast());
        Phone.settle(600);
        order.findViewById(R.id.bt_use).performClick();
        assertTrue(Phone.waitFor(() -> "请求参数异常,请检查取车时间或还车时间是否正常".equals(ShadowToast.getTextOfLatestToast())));
        pick(order, R.id.ly_car_q);
        pick(order, R.id.ly_car_h);
        // Another account books the same first car for overlapping times, so this order is refused
        // as already booked.
        book("13600000000");
        order.findViewById(R.id.bt_use).performClick();
        assertTrue(Phone.waitFor(() -> "该车辆已被预订，请选择其他车辆".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void rentFromOtherDeviceAsksLogin() {
        MakeOrderNowActivity2 order = rentNow("13800000000");
        pick(order, R.id.ly_car_q);
        pick(order, R.id.ly_car_h);
        // A new device ID after logging in makes the rent request come from another device;
        // confirming the prompt opens LoginActivity.
        shadowOf((TelephonyManager) order.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000099");
        Phone.settle(600);
        order.findViewById(R.id.bt_use).performClick();
        assertTrue(Phone.waitFor(() -> Phone.texts(order).contains(order.getString(R.string.diff_devices_tips))));
        tap("确定", 300);
        assertEquals(LoginActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void owingMoneyOffersWallet() {
        // Thirty owed on this account makes the first tap, before any time is picked, ask for a
        // top-up; confirming opens MyWalletActivity.
        server.store.owe("13800000000", 30);
        MakeOrderNowActivity2 order = rentNow("13800000000");
        order.findViewById(R.id.bt_use).performClick();
        assertTrue(Phone.waitFor(() -> Phone.texts(order).contains("您上一单未结清，请充值余额?")));
        tap("确定", 300);
        assertEquals(MyWalletActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unverifiedUserIsSentToVerify() {
        // This account is not verified, so the prompt appears on opening, and confirming starts
        // UserAuthenticationActivity and finishes the order screen.
        MakeOrderNowActivity2 order = rentNow("13900000000");
        assertTrue(Phone.waitFor(() -> Phone.texts(order).contains("您未进行身份验证，是否前往?")));
        tap("确定", 300);
        assertEquals(UserAuthenticationActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertTrue(order.isFinishing());
    }

    /** The shop's car models as the keyword search opens them, in the given mode, and the first model tapped. */
    static Activity model(String mode) {
        // make_order_extra takes "immediately" or "reserve" and decides which order screen the
        // tapped model opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarModelActivity.class)
                .putExtra("ShopId", "1001").putExtra("ShopName", "烟台火车站网点").putExtra("make_order_extra", mode);
        CarModelActivity models = Robolectric.buildActivity(CarModelActivity.class, intent).setup().get();
        assertTrue(Phone.waitFor(() -> models.lvCarList.getChildCount() > 0));
        Phone.settle(600);
        models.lvCarList.getChildAt(0).performClick();
        Activity order = Phone.next();
        Phone.settle(1000);
        return order;
    }

    @Test
    public void rentByModelAfterLogin() {
        Activity order = model("immediately");
        // Not logged in, the order screen starts LoginActivity at once; the login result carrying
        // account_id lets it load the packages and stay open.
        Intent login = shadowOf(order).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        String account = Phone.logIn("13800000000", "123456");
        shadowOf(order).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("account_id", account));
        assertTrue(Phone.waitFor(() -> Phone.texts(order).contains("夜租套餐 99.00元\r\n20:00-08:00")));
        assertTrue(!order.isFinishing());
        // The immediate screen has its own time views, and one picked hour gives a 20.00 total.
        pick(order, R.id.realtime_get_car_time);
        pick(order, R.id.realtime_return_car_time);
        assertTrue(Phone.waitFor(() -> order.findViewById(R.id.member_list_title).isShown()));
        assertEquals("20.00元", text(order, R.id.tvCarTotal));
        Phone.settle(600);
        order.findViewById(R.id.btUse).performClick();
        assertTrue(Phone.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null));
        assertEquals(PayActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        Phone.settle(600);
        // A second tap while the order is unpaid asks to go and pay it.
        order.findViewById(R.id.btUse).performClick();
        assertTrue(Phone.waitFor(() -> Phone.texts(order).contains("您有未支付订单，是否前往支付?")));
    }

    @Test
    public void leavingLoginClosesTheOrder() {
        for (String mode : new String[]{"immediately", "reserve"}) {
            Activity order = model(mode);
            Intent login = shadowOf(order).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // Cancelling the login finishes the order screen in either mode.
            shadowOf(order).receiveResult(login, Activity.RESULT_CANCELED, null);
            assertTrue(order.isFinishing());
        }
    }

    @Test
    public void reserveThenPayShowsReservation() {
        Phone.logIn("13800000000", "123456");
        Activity reserve = model("reserve");
        assertEquals("预约租车", text(reserve, R.id.title_tv));
        // a package fills both times; the return time then picked follows its start
        GridView packages = reserve.findViewById(R.id.gvCombo);
        // The package fills both times; the return time picked next lands at 22:00 on the pickup
        // date, two hours after the 20:00 package start, at 40.00.
        packages.performItemClick(packages.getChildAt(0), 0, 0);
        assertTrue(Phone.waitFor(() -> reserve.findViewById(R.id.lyCarBill).isShown()));
        pick(reserve, R.id.layout_return);
        assertTrue(Phone.waitFor(() -> "40.00元".equals(text(reserve, R.id.tvCarTotal))));
        assertEquals(text(reserve, R.id.tvPickup).substring(0, 5) + " 22:00", text(reserve, R.id.tvReturn));
        // Picking both times again gives 2 hours at 20.00 an hour, 40.00.
        pick(reserve, R.id.layout_pickup);
        pick(reserve, R.id.layout_return);
        assertTrue(Phone.waitFor(() -> reserve.findViewById(R.id.lyCarBill).isShown()));
        assertEquals("2时", text(reserve, R.id.thinkcoolTime));
        assertEquals("40.00元", text(reserve, R.id.tvCarTotal));
        // Ticking no-deductible adds 20.00, and this screen shows the total with a ¥ prefix.
        reserve.findViewById(R.id.checkNoDeductible).performClick();
        assertEquals("¥60.00元", text(reserve, R.id.tvCarTotal));
        Phone.settle(600);
        reserve.findViewById(R.id.btUse).performClick();
        assertTrue(Phone.waitFor(() -> shadowOf(reserve).peekNextStartedActivity() != null));
        PayActivity pay = (PayActivity) Phone.next();
        // Waits until the pay screen has loaded the order before choosing a payment.
        assertTrue(Phone.waitFor(() -> text(pay, R.id.faultrecoad).length() > 0));
        Phone.settle(600);
        pay.payRadioGroup.check(R.id.radiobutton1);
        pay.findViewById(R.id.pay_now_btn).performClick();
        assertTrue(Phone.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null));
        Activity shown = Phone.next();
        // The screen shown after paying lists the pickup shop and the fee as 20.00 times 2 hours.
        assertTrue(Phone.waitFor(() -> Phone.texts(shown).contains("预约取车门店:  烟台火车站网点")));
        assertTrue(Phone.texts(shown).contains("费用明细(20.00×2)"));
    }
}
