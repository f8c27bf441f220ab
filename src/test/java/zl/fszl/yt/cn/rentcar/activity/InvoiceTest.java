/*
 * Tests the invoice screen MyMoneyPackge_bill, its history and detail screens, and the postage
 * payment made before an invoice under 200. setUp grants permissions and logs in as Backend.TEL
 * before each test, so every screen opens logged in. `bill` waits until the screen shows the
 * amount that may be invoiced, and `submit` fills the four editable fields, clears toasts, taps
 * submit and returns whatever toast that tap showed. In the payment case the submit goes through
 * WXPayEntryActivity and a backend payment notification before the invoice is made.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zl.fszl.yt.cn.rentcar.Backend.TEL;
import static zl.fszl.yt.cn.rentcar.Backend.finishedTrip;
import static zl.fszl.yt.cn.rentcar.Backend.post;
import static zl.fszl.yt.cn.rentcar.Backend.send;

public class InvoiceTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        Phone.allowPermissions();
        Phone.logIn(TEL, "123456");
    }

    /** The invoice screen as the wallet opens it, once it shows the amount the user may invoice. */
    private static MyMoneyPackge_bill bill(String max) {
        MyMoneyPackge_bill bill = Robolectric.buildActivity(MyMoneyPackge_bill.class).setup().get();
        assertTrue(Phone.waitFor(() -> max.equals(text(bill, R.id.invoice_tv_money))));
        return bill;
    }

    private static String submit(MyMoneyPackge_bill bill, String money, String title, String receiver, String address) {
        // The ids and values match by index: money, title, receiver, then address.
        int[] ids = {R.id.invoice_et_money, R.id.invoice_et_title, R.id.invoice_et_receiver, R.id.invoice_et_ePostAddrs};
        String[] values = {money, title, receiver, address};
        for (int i = 0; i < ids.length; i++) ((EditText) bill.findViewById(ids[i])).setText(values[i]);
        Phone.settle(600);
        ShadowToast.reset();
        bill.findViewById(R.id.invoice_bt_submit).performClick();
        // Read right after the tap, so only a toast shown at once, such as a field check, is
        // returned; toasts that follow a server reply are waited for by the caller.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void invoiceOf200OrMoreIsMadeWithoutPostage() throws Exception {
        // The finished trip raises the amount that may be invoiced to 280.00, while tests without
        // it start at 80.00.
        finishedTrip(8);
        MyMoneyPackge_bill bill = bill("280.00");
        // The content and phone fields are already filled in by the screen.
        assertEquals("租车费", text(bill, R.id.invoice_et_content));
        assertEquals(TEL, text(bill, R.id.invoice_et_tel));
        submit(bill, "280", "烟台智联科技有限公司", "张三", "烟台市芝罘区北马路1号");
        // Invoicing the whole amount drops what is left to 0.00 and starts the history screen.
        assertTrue(Phone.waitFor(() -> "0.00".equals(text(bill, R.id.invoice_tv_money))));
        assertEquals("发票申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(BillHistoryActivity.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invoiceUnder200IsMadeOncePostageIsPaid() throws Exception {
        MyMoneyPackge_bill bill = bill("80.00");
        submit(bill, "80", "烟台智联科技有限公司", "张三", "烟台市芝罘区北马路1号");
        // Below 200 the submit first creates a charge, whose serial ID is saved under
        // ChargeSerielId, and opens the payment screen; that payment is cancelled, so the backend
        // still reports 80.00.
        assertTrue(Phone.waitFor(() -> !SPUtil.getString(bill, "ChargeSerielId").isEmpty()));
        assertTrue(Phone.next() instanceof WXPayEntryActivity);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals("80.00", post("/User/Invoice", "Account_Id", "1023").getAsJsonObject("list").get("Money").getAsString());

        // With test payment switched on, a second submit creates a new serial ID; the backend is
        // then notified that this serial was paid, after which the invoice is made and the amount
        // drops to 0.00.
        WXAPIFactory.setTestPaid(true);
        String unpaid = SPUtil.getString(bill, "ChargeSerielId");
        submit(bill, "80", "烟台智联科技有限公司", "张三", "烟台市芝罘区北马路1号");
        assertTrue(Phone.waitFor(() -> !unpaid.equals(SPUtil.getString(bill, "ChargeSerielId"))));
        send("/Alipay/notify_url/notify_url.aspx", "out_trade_no", SPUtil.getString(bill, "ChargeSerielId"));
        // Brings up the payment screen the second submit started.
        Phone.next();
        assertTrue(Phone.waitFor(() -> "0.00".equals(text(bill, R.id.invoice_tv_money))));
        assertEquals("发票申请已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invoiceFieldsAreCheckedAndServerDownSaid() {
        MyMoneyPackge_bill bill = bill("80.00");
        // An empty amount or a lone dot counts as missing, and 80.01 goes over the 80.00 maximum;
        // each empty text field then gets its own toast.
        assertEquals("请输入开票金额", submit(bill, "", "抬头", "张三", "地址"));
        assertEquals("请输入开票金额", submit(bill, ".", "抬头", "张三", "地址"));
        assertEquals("发票金额不可超过80.00", submit(bill, "80.01", "抬头", "张三", "地址"));
        assertEquals("请输入发票抬头", submit(bill, "50", "", "张三", "地址"));
        assertEquals("请输入联系人", submit(bill, "50", "抬头", "", "地址"));
        assertEquals("请输入邮寄地址", submit(bill, "50", "抬头", "张三", ""));

        // With the server stopped the maximum is never loaded, so even 50 is refused with the
        // over-maximum toast, whose amount is not fixed.
        Phone.stopServer();
        MyMoneyPackge_bill down = Robolectric.buildActivity(MyMoneyPackge_bill.class).setup().get();
        assertTrue(Phone.waitFor(() -> "连接服务器超时".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(submit(down, "50", "抬头", "张三", "地址").startsWith("发票金额不可超过"));
    }

    @Test
    public void invoiceHistoryDetailAndExplanation() throws Exception {
        MyMoneyPackge_bill bill = bill("80.00");
        // Before any invoice the history screen shows its no-records text.
        bill.findViewById(R.id.tv_top_right_recod).performClick();
        Activity none = Phone.next();
        assertTrue(Phone.waitFor(() -> Phone.texts(none).contains("暂无开票记录")));

        finishedTrip(8);
        // An invoice of 250 is made straight on the backend after the trip provides enough to
        // invoice; it appears as the one history row in the applying state.
        post("/User/GenerateInvoice", "AccountId", "1023", "", TEL, "Title", "烟台智联科技有限公司", "Content", "租车费",
                "Name", "张三", "PostAddrs", "烟台市芝罘区北马路1号", "Money", "250");
        Phone.settle(600);
        bill.findViewById(R.id.tv_top_right_recod).performClick();
        Activity history = Phone.next();
        ListView list = history.findViewById(R.id.lvBillHistory);
        assertTrue(Phone.waitFor(() -> list.getChildCount() == 1));
        assertTrue(Phone.texts(history).containsAll(Arrays.asList("开票历史", "租车费", "250.00元", "申请中")));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = Phone.next();
        // The detail screen shows receiver and phone together on one line, separated by three
        // spaces.
        assertTrue(Phone.waitFor(() -> Phone.texts(detail).contains("张三   " + TEL)));
        assertTrue(Phone.texts(detail).containsAll(Arrays.asList("开票详情", "烟台智联科技有限公司", "烟台市芝罘区北马路1号", "250.00元")));

        Phone.settle(600);
        bill.findViewById(R.id.rl_explain).performClick();
        // The explanation screen shows exactly one text.
        assertEquals(Arrays.asList("开票说明"), Phone.texts(Phone.next()));
    }
}
