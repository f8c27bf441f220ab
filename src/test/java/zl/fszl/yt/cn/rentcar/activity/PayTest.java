/*
 * Drives the payment screen, the coupon screens and the order countdown against the test backend,
 * then checks both the screens and the backend's records. Each test books an order with `book` and
 * opens PayActivity through `pay`, which waits until the countdown or a toast appears. It then
 * pays through `payWith`, or cancels or picks a coupon, and confirms the outcome through `payInfo`
 * or the wallet endpoint. With 180 as the last `book` argument the order costs 75.00元, which
 * matches three hours at 25元/h. The toast and dialog checks rely on the shared ShadowToast and
 * ShadowDialog state being reset between steps.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.ble.BLEActivity;
import zl.fszl.yt.cn.rentcar.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zl.fszl.yt.cn.rentcar.Backend.book;
import static zl.fszl.yt.cn.rentcar.Backend.post;

/** Orders of user 1023 for the seed car 1011 (江淮iEV5, 25元/h, 200元/day) at shop 1002; over an hour ahead one is a reservation. */
public class PayTest extends AppTest {

    /**
     * Asks the backend for an order's pay info as account 1023. It returns the amount due while
     * the order is still payable, and otherwise the server's message, such as "订单已支付" or "订单已取消".
     * So "75.00" means unpaid at full price and "55.00" means the 20.00元 coupon is applied.
     */
    static String payInfo(String order) throws Exception {
        JsonObject info = post("/OrderProcess/GetPayInfo", "AccountId", "1023", "OrderId", order);
        return info.get("isSuccess").getAsBoolean() ? info.get("TotalFee").getAsString() : info.get("Message").getAsString();
    }

    /** PayActivity as the ordering screens start it, once its countdown shows. */
    static ActivityController<PayActivity> pay(String order) {
        // These extras are the ones the screen reads for the order and the payer.
        Intent intent = new Intent().putExtra("order_Id", order).putExtra("account_id", "1023");
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, intent).setup();
        // A cancelled order never gets a countdown, only a toast, so waiting on the toast as well
        // keeps `pay` usable for that case.
        Phone.waitFor(() -> text(pay.get(), R.id.faultrecoad).length() > 0 || ShadowToast.shownToastCount() > 0);
        return pay;
    }

    /**
     * Selects a payment radio button, taps pay and waits until one of the possible results
     * appears: a toast, the screen closing, a new screen starting, or a dialog with a "确定" button.
     */
    static void payWith(PayActivity pay, int radio) {
        Phone.settle(600);
        pay.onWindowFocusChanged(true);
        // Clears earlier toasts, so that the toast-count condition below only fires for a toast
        // raised by this click.
        ShadowToast.reset();
        pay.payRadioGroup.check(radio);
        pay.findViewById(R.id.pay_now_btn).performClick();
        Phone.waitFor(() -> ShadowToast.shownToastCount() > 0 || pay.isFinishing()
                || shadowOf(pay).peekNextStartedActivity() != null
                || find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
    }

    @Test
    public void payByBalance() throws Exception {
        // This order costs 75.00元 and is paid from the 200.00元 balance, which should leave 125.00.
        String order = book("1023", 10, 180);
        PayActivity pay = pay(order).get();
        assertEquals("75.00元", text(pay, R.id.tvPayTotal));
        assertEquals("500.00元", text(pay, R.id.tvPayCarDeposit));
        assertEquals("75.00元", text(pay, R.id.tvPayCost));
        assertEquals("余额支付（200.00元）", text(pay, R.id.radiobutton1));
        assertEquals("优惠卷（可用）", text(pay, R.id.tv_coupon_pay));
        // The countdown starts just under 15 minutes, which is why `countdownCancelsAtZero` idles
        // the clock for 15 minutes.
        assertTrue(text(pay, R.id.faultrecoad).startsWith("剩余14分"));
        payWith(pay, R.id.radiobutton1);
        assertTrue(Phone.waitFor(pay::isFinishing));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A balance payment for an order starting soon goes on to BLEActivity with the same order
        // id; the reservation case below goes to AppointmentActivity instead.
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(BLEActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order, next.getStringExtra("order_Id"));
        assertEquals("125.00", post("/User/MyWallet", "AccountId", "1023").get("Balance").getAsString());
        assertEquals("订单已支付", payInfo(order));
    }

    @Test
    public void shortBalanceOffersTopUp() throws Exception {
        // With 2880 as the last argument the order runs two days at 200元/day, which is 400元.
        // Against the 200.00元 balance, that makes the 200.0 `NEED_MORE` value asserted below.
        PayActivity pay = pay(book("1023", 10, 2880)).get();
        payWith(pay, R.id.radiobutton1);
        assertTrue(Phone.texts(pay).contains("您的余额不足，请充值余额"));
        tap("确定", 100);
        Intent recharge = shadowOf(pay).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("account", recharge.getStringExtra("RECHARGE_TYPE"));
        assertEquals(200.0, recharge.getDoubleExtra("NEED_MORE", 0), 0.001);
        // Going to recharge leaves the payment screen open, so the user can come back to it.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void weixinAndAlipayNotPaidLeaveOrderUnpaid() throws Exception {
        String order = book("1023", 10, 180);
        PayActivity pay = pay(order).get();
        // By default the WeChat entry screen reports a cancelled payment and closes itself. Alipay
        // (`radiobutton3`) then fails, and the order still reports its full 75.00.
        payWith(pay, R.id.radiobutton2);
        Activity weixin = Phone.next();
        assertTrue(weixin instanceof WXPayEntryActivity);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(weixin.isFinishing());
        payWith(pay, R.id.radiobutton3);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals("75.00", payInfo(order));
    }

    @Test
    public void weixinPaidReservationOpensAppointmentAndClosesPay() throws Exception {
        // Makes the WeChat entry screen report success. The order is booked 120 ahead, over the
        // one-hour reservation threshold.
        WXAPIFactory.setTestPaid(true);
        String order = book("1023", 120, 180);
        PayActivity pay = pay(order).get();
        payWith(pay, R.id.radiobutton2);
        Activity weixin = Phone.next();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(weixin.isFinishing() && pay.isFinishing());
        // The next screen is started from the WeChat entry activity, not from PayActivity, because
        // both are closing.
        Intent car = shadowOf(weixin).getNextStartedActivity();
        assertEquals(AppointmentActivity.class.getName(), car.getComponent().getClassName());
        assertEquals(order, car.getStringExtra("order_Id"));
    }

    @Test
    public void cancelFreesTheCarThenCancelledOrderShowsError() throws Exception {
        String order = book("1023", 10, 180);
        PayActivity pay = pay(order).get();
        // Other keys do not open the cancel prompt; only a full back press (down, then up) does.
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(Phone.texts(pay).contains("确定取消订单么?"));
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(Phone.texts(pay).contains("确定取消订单么?"));
        // Dismissing the prompt with "取消" must keep the order and the screen.
        tap("取消", 100);
        assertFalse(pay.isFinishing());
        Phone.settle(600);
        pay.findViewById(R.id.back).performClick();
        tap("确定", 100);
        assertTrue(Phone.waitFor(pay::isFinishing));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("订单已取消", payInfo(order));
        // Books the same times again; the test name ties this to the cancellation having released
        // the car.
        book("1023", 10, 180);

        // Reopening the cancelled order shows its error, and the pay button then does nothing that
        // closes the screen.
        PayActivity again = pay(order).get();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_pay_error).getVisibility());
        Phone.settle(600);
        again.findViewById(R.id.pay_now_btn).performClick();
        assertFalse(again.isFinishing());
    }

    @Test
    public void countdownCancelsAtZero() throws Exception {
        String order = book("1023", 10, 180);
        PayActivity pay = pay(order).get();
        // Advances the main looper's clock by 15 minutes, past the roughly 14-minute countdown, so
        // the screen cancels the order itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertTrue(Phone.waitFor(pay::isFinishing));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("订单已取消", payInfo(order));
    }

    @Test
    public void pickThenDropCouponForOrder() throws Exception {
        // The controller is kept, rather than just the activity, so the pay screen can be stopped
        // and restarted around each trip to the coupons screen.
        ActivityController<PayActivity> pay = pay(book("1023", 10, 180));
        CouponsActivity coupons = coupons(pay);
        Phone.waitFor(() -> find(coupons.getWindow().getDecorView(), "20.00元车辆代金券") != null);
        // The clicked row is the parent of the coupon's text view. Choosing it applies the coupon,
        // which cuts 75.00 to 55.00 once the pay screen restarts and reloads.
        assertEquals(1, coupons.couponList.size());
        ((View) find(coupons.getWindow().getDecorView(), "20.00元车辆代金券").getParent()).performClick();
        assertTrue(Phone.waitFor(coupons::isFinishing));
        pay.restart();
        Phone.waitFor(() -> text(pay.get(), R.id.tvPayCost).equals("55.00元"));
        assertEquals("优惠卷(优惠了20.00元)", text(pay.get(), R.id.tv_coupon_pay));

        // With a coupon applied, the coupons screen's title button becomes "取消优惠券", and tapping it
        // restores the 75.00 price.
        CouponsActivity used = coupons(pay);
        assertEquals("取消优惠券", text(used, R.id.tv_title_right));
        used.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Phone.waitFor(used::isFinishing));
        pay.restart();
        assertTrue(Phone.waitFor(() -> text(pay.get(), R.id.tvPayCost).equals("75.00元")));
    }

    /**
     * Taps the coupon row on the pay screen, then pauses and stops the pay screen as the system
     * would when another screen covers it. This lets the later `restart` run the pay screen's
     * reload path.
     */
    private static CouponsActivity coupons(ActivityController<PayActivity> pay) {
        Phone.settle(600);
        pay.get().findViewById(R.id.tv_coupon_pay).performClick();
        pay.pause().stop();
        return (CouponsActivity) Phone.next();
    }

    @Test
    public void couponOfCancelledOrderIsRefused() throws Exception {
        String order = book("1023", 10, 180);
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class,
                new Intent().putExtra("order_Id", order)).setup().get();
        Phone.waitFor(() -> find(coupons.getWindow().getDecorView(), "20.00元车辆代金券") != null);
        // Cancels the order directly on the backend while the coupon list is already showing, so
        // choosing a coupon hits an order that no longer exists.
        post("/OrderProcess/CancelOrderNoPay", "OrderId", order);
        ((View) find(coupons.getWindow().getDecorView(), "20.00元车辆代金券").getParent()).performClick();
        assertTrue(Phone.waitFor(() -> ShadowToast.shownToastCount() > 0));
        assertEquals("订单不存在或已支付", ShadowToast.getTextOfLatestToast());
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void myCouponsThenHistory() throws Exception {
        // Without an order id the screen lists the user's own valid coupons, and its title button
        // opens the history, which also holds one further coupon.
        Phone.logIn("13800000000", "123456");
        CouponsActivity valid = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        Phone.waitFor(() -> !valid.couponList.isEmpty());
        assertEquals(1, valid.couponList.size());
        assertEquals("20.00", valid.couponList.get(0).getMoney());
        assertEquals("查看历史券", text(valid, R.id.tv_title_right));
        valid.findViewById(R.id.tv_title_right).performClick();
        CouponsActivity history = (CouponsActivity) Phone.next();
        Phone.waitFor(() -> !history.couponList.isEmpty());
        assertEquals(2, history.couponList.size());
    }

    @Test
    public void couponActivityUsesAndCancelsForOrder() throws Exception {
        String order = book("1023", 10, 180);
        Intent intent = new Intent().putExtra("order_Id", order);
        CouponActivity use = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        ListView list = use.findViewById(R.id.mCouponLv);
        assertTrue(Phone.waitFor(() -> list.getAdapter() != null));
        // A key other than back must not close the screen.
        use.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(use.isFinishing());
        assertEquals("可用优惠劵", text(use, R.id.toptitle));
        // Choosing row 0 applies the 20.00 coupon on the backend and closes the screen, so the
        // amount due drops to 55.00.
        list.performItemClick(null, 0, 0);
        assertTrue(Phone.waitFor(use::isFinishing));
        assertEquals("55.00", payInfo(order));

        // A second screen for the same order cancels the coupon through the `faultrecoad` view,
        // which brings the amount back to 75.00.
        CouponActivity cancel = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        Phone.settle(600);
        cancel.findViewById(R.id.faultrecoad).performClick();
        assertTrue(Phone.waitFor(cancel::isFinishing));
        assertEquals("已取消使用优惠券", ShadowToast.getTextOfLatestToast());
        assertEquals("75.00", payInfo(order));
    }
}
