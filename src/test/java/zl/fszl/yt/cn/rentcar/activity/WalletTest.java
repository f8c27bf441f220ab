/*
 * Drives the wallet screens through Robolectric against the test backend. Each test logs a seeded
 * account in with Phone and may first change its money on the server through Backend's post, book
 * and send. It then builds MyWalletActivity or WalletActivity and follows taps into the
 * consumption list, the recharge screen or the bill screen. The helpers keep one order: wallet
 * loads the screen and waits for its data or an error toast, open taps a row and takes the started
 * screen, and recharge fills in an amount and a pay method, then waits for a toast or a started
 * payment screen.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zl.fszl.yt.cn.rentcar.Backend.book;
import static zl.fszl.yt.cn.rentcar.Backend.post;
import static zl.fszl.yt.cn.rentcar.Backend.send;

public class WalletTest extends AppTest {

    /** The drawer row "钱包" of a logged-in user. */
    private static MyWalletActivity wallet(String phone) {
        Phone.logIn(phone, "123456");
        // Counted before the screen is built, so a toast raised while loading counts as a failure
        // answer.
        int toasts = ShadowToast.shownToastCount();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Returns once the wallet data has arrived or a new toast shows. No failure is thrown
        // here, so callers tell the two cases apart by their own assertions.
        Phone.waitFor(() -> wallet.wallet != null || ShadowToast.shownToastCount() > toasts);
        return wallet;
    }

    /** Opens the row's screen as the user taps it. */
    private static Activity open(Activity from, int row) {
        // 600 ms pass first so each tap comes a while after the previous one, as the tap helper of
        // the home tests also does.
        Phone.settle(600);
        from.findViewById(row).performClick();
        return Phone.next();
    }

    private static void recharge(RechargeActivity recharge, String money, int radio) {
        Phone.settle(600);
        recharge.onWindowFocusChanged(true);
        // Resetting the toast count makes the wait below end only on a toast from this attempt,
        // not on one left from an earlier call.
        ShadowToast.reset();
        ((EditText) recharge.findViewById(R.id.etZfbMoney)).setText(money);
        ((RadioGroup) recharge.findViewById(R.id.radiogroup1)).check(radio);
        recharge.findViewById(R.id.btRecharge).performClick();
        // The wait ends on either a toast (a rejected amount or a pay result) or a started screen
        // (the WXPayEntryActivity that radiobutton2 opens). Peeking leaves that intent for the
        // caller to take with Phone.next.
        Phone.waitFor(() -> ShadowToast.shownToastCount() > 0 || shadowOf(recharge).peekNextStartedActivity() != null);
    }

    @Test
    public void walletShowsMoneyAndConsumption() throws Exception {
        // Pays a booking from account 1023's balance before the screen opens. The 200.00 balance
        // seen in the other tests drops by 75.00 to the 125.00 checked below, and the payment
        // becomes the -75.00 row.
        post("/OrderProcess/PayByBalance", "AccountId", "1023", "OrderId", book("1023", 10, 180));
        MyWalletActivity wallet = wallet("13800000000");
        assertEquals("我的钱包", text(wallet, R.id.toptitle));
        assertEquals("125.00元", text(wallet, R.id.tvBalance));
        assertEquals("500.00元", text(wallet, R.id.tvDeposit));
        Activity detail = open(wallet, R.id.rl_consumption);
        assertTrue(detail instanceof DistinctActivity);
        assertTrue(Phone.waitFor(() -> find(detail.getWindow().getDecorView(), "-75.00") != null));
        assertEquals("消费明细", text(detail, R.id.toptitle));
        assertNotNull(find(detail.getWindow().getDecorView(), "+300.00"));
        // Three rows: the +300.00 seed recharge, this payment and the seeded trip.
        assertEquals(3, ((DistinctActivity) detail).items.size());
        Phone.settle(600);
        // Read with getNextStartedActivity rather than Phone.next, so the bill screen is only
        // checked by its class and is never built.
        wallet.findViewById(R.id.rl_invoice).performClick();
        assertEquals(MyMoneyPackge_bill.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consumptionDetailsShowPageTwoAfterASwipe() throws Exception {
        // five bookings paid from the balance and cancelled: with the seed recharge and trip, 12 entries on two pages
        for (int i = 0; i < 5; i++) {
            String id = book("1023", 120, 60);
            post("/OrderProcess/PayByBalance", "AccountId", "1023", "OrderId", id);
            post("/OrderProcess/CancelOrderByPay", "OrderId", id, "Type", "1");
        }
        RecyclerView list = open(wallet("13800000000"), R.id.rl_consumption).findViewById(R.id.layout_list);
        // The first page holds ten rows, and the swipe loads the remaining two.
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 10));
        swipeUp(list);
        assertEquals(12, list.getAdapter().getItemCount());
        swipeUp(list);
        // The +300.00 seed recharge is looked for only after a second swipe.
        assertNotNull(find(list, "+300.00"));
    }

    @Test
    public void consumptionDetailsRefreshFromEmptyToRows() throws Exception {
        DistinctActivity detail = (DistinctActivity) open(wallet("13900000000"), R.id.rl_consumption);
        // Account 13900000000 starts with no entries, so the empty tips view shows before any row.
        assertTrue(Phone.waitFor(() -> detail.tipsView.getVisibility() == View.VISIBLE));
        // a recharge the provider reports paid meanwhile, then the user pulls the list down
        String no = post("/User/AlipayRecharge", "AccountId", SPUtil.getString(detail, "accountId"), "Money", "100")
                .get("PayNum").getAsString();
        // The provider's notification marks the recharge with that PayNum as paid on the server.
        // The open screen learns of it only when the list is pulled down.
        send("/Alipay/notify_url/notify_url.aspx", "out_trade_no", no);
        RecyclerView list = detail.findViewById(R.id.layout_list);
        pullDown(list);
        assertTrue(Phone.waitFor(() -> find(list, "+100.00") != null));
        // Once a row exists, the empty tips view is hidden again.
        assertEquals(View.GONE, detail.tipsView.getVisibility());
    }

    @Test
    public void walletServerDown() throws Exception {
        Phone.logIn("13800000000", "123456");
        // Stopping the server after login lets the wallet's own request time out while the session
        // stays.
        Phone.stopServer();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        assertTrue(Phone.waitFor(() -> "连接服务器超时".equals(ShadowToast.getTextOfLatestToast())));
        // On failure the balance field keeps an empty text rather than showing any amount.
        assertEquals("", text(wallet, R.id.tvBalance));
    }

    @Test
    public void rechargeBalanceChecksAmountAndIsNotPaid() throws Exception {
        RechargeActivity recharge = (RechargeActivity) open(wallet("13800000000"), R.id.rl_balance);
        assertEquals("账户余额:", text(recharge, R.id.mRechargeType));
        assertEquals("￥200.00", text(recharge, R.id.tvRecharge));
        recharge(recharge, "", R.id.radiobutton2);
        // The expected text keeps its trailing space exactly.
        assertEquals("请输入充值金额 ", ShadowToast.getTextOfLatestToast());
        recharge(recharge, "0", R.id.radiobutton3);
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
        recharge(recharge, "100", R.id.radiobutton2);
        // radiobutton2 opens WXPayEntryActivity. Without setTestPaid, the Weixin side reports the
        // payment as cancelled.
        assertTrue(Phone.next() instanceof WXPayEntryActivity);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        recharge(recharge, "100", R.id.radiobutton3);
        // radiobutton3 takes the PayTask way, which fails here and leaves the screen open.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
        // Neither attempt changed the server balance.
        assertEquals("200.00", post("/User/MyWallet", "AccountId", "1023").get("Balance").getAsString());
    }

    @Test
    public void rechargeDepositPaidByWeixinOrAlipayCloses() throws Exception {
        MyWalletActivity wallet = wallet("13900000000");
        // 13900000000 has paid no deposit, so the row asks for it and the recharge hint shows the
        // 500.0 still owed.
        assertEquals("请交纳用车押金", text(wallet, R.id.tvDeposit));
        RechargeActivity recharge = (RechargeActivity) open(wallet, R.id.rl_deposit);
        assertEquals("租车押金:", text(recharge, R.id.mRechargeType));
        assertEquals("还差500.0元", ((EditText) recharge.findViewById(R.id.etZfbMoney)).getHint().toString());
        // From here on, Weixin reports every payment as paid.
        WXAPIFactory.setTestPaid(true);
        recharge(recharge, "500", R.id.radiobutton2);
        // Takes the WXPayEntryActivity the payment started; only once it has run does the recharge
        // screen finish.
        Phone.next();
        assertTrue(Phone.waitFor(recharge::isFinishing));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());

        // PayTask now reports paid. Its answer arrives within recharge's own wait, so no extra
        // screen is taken before the check.
        PayTask.setTestPaid(true);
        RechargeActivity again = (RechargeActivity) open(wallet, R.id.rl_deposit);
        recharge(again, "500", R.id.radiobutton3);
        assertTrue(again.isFinishing());
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletActivityOpensRechargeAndDetail() throws Exception {
        Phone.logIn("13800000000", "123456");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // WalletActivity shows amounts with a ￥ sign and two decimals; 200.00 is the balance of
        // account 1023.
        assertTrue(Phone.waitFor(() -> text(wallet, R.id.mBalanceOfAcc).equals("￥200.00")));
        assertEquals("￥500.00", text(wallet, R.id.mBalanceOfDepos));
        // The recharge intent carries the type and the displayed balance string as extras.
        Intent recharge = open(wallet, R.id.btn_add_into_acc).getIntent();
        assertEquals("account", recharge.getStringExtra("RECHARGE_TYPE"));
        assertEquals("￥200.00", recharge.getStringExtra("BALANCE"));
        assertTrue(open(wallet, R.id.btn_manage_deposit) instanceof DistinctActivity);
        Phone.settle(600);
        wallet.findViewById(R.id.faultrecoad).performClick();
        assertEquals(MyMoneyPackge_bill.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void walletActivityAsksLoginWhenLoggedOut() {
        // With no login, the screen shows ￥0.00 and asks the user to log in.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertEquals("￥0.00", text(wallet, R.id.mBalanceOfAcc));
        assertTrue(Phone.texts(wallet).contains("您没有登录，是否前往登录?"));
        // Tapping 确定 starts LoginActivity for a result.
        tap("确定", 100);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
