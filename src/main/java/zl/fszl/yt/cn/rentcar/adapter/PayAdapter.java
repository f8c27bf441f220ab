/*
 * Drives the payment screen. It loads the order's payment info, then pays by balance, WeChat or
 * Alipay, or cancels the unpaid order. Each request goes through BaseAction with its own event
 * subclass, and the reply comes back to the matching onEventMainThread handler, which updates
 * PayActivity. payModel is filled by the pre-pay reply and is later read when the balance-short
 * dialog is built. Registration on EventBus happens in the constructor, so unregisterEvents must
 * be called when the screen goes away or the adapter keeps receiving events.
 */
package zl.fszl.yt.cn.rentcar.adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.activity.AppointmentActivity;
import zl.fszl.yt.cn.rentcar.activity.PayActivity;
import zl.fszl.yt.cn.rentcar.alipay.sdk.PayResult;
import zl.fszl.yt.cn.rentcar.ble.BLEActivity;
import zl.fszl.yt.cn.rentcar.bean.AccPayResp;
import zl.fszl.yt.cn.rentcar.bean.CancelResp;
import zl.fszl.yt.cn.rentcar.bean.DsfResp;
import zl.fszl.yt.cn.rentcar.bean.PayModel;
import zl.fszl.yt.cn.rentcar.bean.WXPayOrderRespons;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.util.WXPayUtil;

/**
 * 订单支付: 支付信息, 余额/微信/支付宝支付, 取消未支付订单
 */
public class PayAdapter {

    /**
     * Base path that every order endpoint below is appended to.
     */
    private static final String HOST = "http://203.0.113.10:7775/OrderProcess/";

    private final PayActivity activity;
    private final String accountId;
    private final String orderId;
    private final IWXAPI wxApi;
    /**
     * Holds the last successful pre-pay reply; it stays null until requestPrePayInfo succeeds.
     */
    private PayModel payModel;

    public PayAdapter(PayActivity activity, String accountId, String orderId) {
        this.activity = activity;
        this.accountId = accountId;
        this.orderId = orderId;
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        EventBus.getDefault().register(this);
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the form body shared by the order endpoints; a null id is put in the map as is.
     */
    private static Map<String, String> params(String accountId, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("AccountId", accountId);
        map.put("OrderId", orderId);
        return map;
    }

    public void requestPrePayInfo(String accountId, String orderId) {
        new BaseAction<PayModel>().postAction(PayModel.class, HOST + "GetPayInfo", params(accountId, orderId),
                new PrePayEvent());
    }

    public void payByAccount(String accountId, String orderId) {
        new BaseAction<AccPayResp>().postAction(AccPayResp.class, HOST + "PayByBalance", params(accountId, orderId),
                new AccountPayEvent());
    }

    /**
     * Sends the accountId field given to the constructor, not a parameter, unlike the other pay
     * calls.
     */
    public void payByWeixin(String orderId) {
        new BaseAction<WXPayOrderRespons>().postAction(WXPayOrderRespons.class, HOST + "WXPayOrder",
                params(accountId, orderId), new WeixinPayEvent());
    }

    public void payByThirdParty(String accountId, String orderId) {
        new BaseAction<DsfResp>().postAction(DsfResp.class, HOST + "AlipayOrder", params(accountId, orderId),
                new AlipayEvent());
    }

    /**
     * The cancel endpoint takes only OrderId.
     */
    public void cancelUnpaidOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("OrderId", orderId);
        new BaseAction<CancelResp>().postAction(CancelResp.class, HOST + "CancelOrderNoPay", map,
                new CancelPayEvent());
    }

    @Subscribe
    public void onEventMainThread(PrePayEvent event) {
        // Any result code other than 0, -1 or -2 is ignored, so loading stays shown in that case.
        switch (event.getResultCode()) {
            case 0:
                payModel = event.getResp();
                activity.bindPayModel(payModel);
                break;
            // -1 comes from an IOException in BaseAction, so a retry button is offered; -2 is a
            // server or parse error and shows the pay error view instead.
            case -1:
                activity.finishLoading();
                activity.showRetryButton();
                ToastUtil.show(activity, "请求网络超时");
                break;
            case -2:
                activity.finishLoading();
                activity.setPayErrorVisible(true);
                ToastUtil.show(activity, message(event));
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(AccountPayEvent event) {
        activity.finishLoading();
        // On -2, resp may be null when the body could not be parsed and is always null when the
        // call failed, hence the null check before reading getResult.
        AccPayResp resp = event.getResp();
        if (event.getResultCode() == 0) {
            onPaid(resp.getOrderCategory());
        } else if (event.getResultCode() == -2 && resp != null && isShort(resp.getResult())) {
            showRecharge(resp.getResult(), resp.getDeposit(), resp.getRemainDeposit());
        } else {
            ToastUtil.show(activity, message(event));
        }
    }

    @Subscribe
    public void onEventMainThread(WeixinPayEvent event) {
        activity.finishLoading();
        if (event.getResultCode() == 0) {
            // "1" marks that an order payment started the WeChat flow; RechargeAdapter writes "2"
            // under the same key for a top-up. The category is saved with it so that the later
            // WeChat result can be routed. Both are written before the request is sent.
            SPUtil.put(activity, "weixin", "1");
            SPUtil.put(activity, "wx_gory", event.getResp().getOrderCategory());
            WXPayUtil.sendPayRequest(wxApi, event.getResp());
        } else {
            ToastUtil.show(activity, message(event));
        }
    }

    @Subscribe
    public void onEventMainThread(AlipayEvent event) {
        activity.finishLoading();
        final DsfResp resp = event.getResp();
        if (event.getResultCode() == 0) {
            // Builds the Alipay order string from the server's pay number, amount and notify URL;
            // the subject is fixed.
            final String orderInfo = "out_trade_no=\"" + resp.getPayNum() + "\"&subject=\"租车费用\"&total_fee=\""
                    + resp.getMoney() + "\"&notify_url=\"" + resp.getNotify() + "\"";
            // PayTask.pay blocks until the Alipay UI returns, so it runs on a new thread, and the
            // result is handed back to the UI thread because onAlipayResult starts activities and
            // shows toasts.
            new Thread(() -> {
                String result = new PayTask(activity).pay(orderInfo, true);
                activity.runOnUiThread(() -> onAlipayResult(new PayResult(result), resp.getOrderCategory()));
            }).start();
        } else if (event.getResultCode() == -2 && resp != null && isShort(resp.getResult())) {
            showRecharge(resp.getResult(), resp.getDeposit(), resp.getRemainDeposit());
        } else {
            ToastUtil.show(activity, message(event));
        }
    }

    @Subscribe
    public void onEventMainThread(CancelPayEvent event) {
        activity.finishLoading();
        CancelResp resp = event.getResp();
        // A reply counts as a cancel only when the call succeeded and the server also passed it; a
        // 0 code with isPass false shows the server's own message.
        if (event.getResultCode() == 0 && resp.isPass()) {
            ToastUtil.show(activity, "取消订单成功");
            activity.finish();
        } else {
            ToastUtil.show(activity, event.getResultCode() == 0 ? resp.getMessage() : message(event));
        }
    }

    private void onAlipayResult(PayResult result, String orderCategory) {
        // Only "9000" ends in onPaid; "8000" shows the result-pending toast, and every other
        // status, including a null one, shows the failure toast.
        if (TextUtils.equals(result.getResultStatus(), "9000")) {
            onPaid(orderCategory);
        } else if (TextUtils.equals(result.getResultStatus(), "8000")) {
            ToastUtil.show(activity, "支付结果确认中");
        } else {
            ToastUtil.show(activity, "支付失败");
        }
    }

    /**
     * Category "2" opens AppointmentActivity and any other value, null included, opens
     * BLEActivity. Both get the ids given to the constructor, and the pay screen finishes.
     */
    private void onPaid(String orderCategory) {
        ToastUtil.show(activity, "支付成功");
        Intent intent = new Intent(activity, "2".equals(orderCategory) ? AppointmentActivity.class : BLEActivity.class);
        intent.putExtra("order_Id", orderId);
        intent.putExtra("account_id", accountId);
        activity.startActivity(intent);
        activity.finish();
    }

    private static boolean isShort(String result) {
        // Limits the recharge dialog to these two results, so other refusal codes fall back to a
        // toast.
        return "1".equals(result) || "2".equals(result);
    }

    /**
     * result "1" 余额不足, "2" 押金不足; remain 为还差的金额
     */
    private void showRecharge(String result, String deposit, String remain) {
        double needMore = 0;
        try {
            // A null remain throws NullPointerException and a bad number throws
            // NumberFormatException; both are RuntimeExceptions, so needMore stays 0.
            needMore = Double.parseDouble(remain);
        } catch (RuntimeException e) {
            // 金额缺失时不提示还差多少
        }
        if ("1".equals(result)) {
            // The balance comes from the pre-pay reply; if that never arrived, "0.00" is shown.
            String balance = payModel == null ? null : payModel.getBalance();
            activity.showRechargeDialog(result, "account", balance == null ? "0.00" : balance, needMore);
        } else {
            activity.showRechargeDialog(result, "deposit", deposit == null ? "0.00" : deposit, needMore);
        }
    }

    private static String message(BaseEvent<?> event) {
        // -1 always gets the timeout text even if an error message is set; for other codes an
        // empty message is replaced by the no-response text.
        if (event.getResultCode() == -1) {
            return "请求网络超时";
        }
        return TextUtils.isEmpty(event.getErrMsg()) ? "服务器无响应" : event.getErrMsg();
    }

    /**
     * Each reply type has its own event class so that EventBus, which dispatches by class, sends
     * it to exactly one handler.
     */
    static class PrePayEvent extends BaseEvent<PayModel> {
    }

    static class AccountPayEvent extends BaseEvent<AccPayResp> {
    }

    static class WeixinPayEvent extends BaseEvent<WXPayOrderRespons> {
    }

    static class AlipayEvent extends BaseEvent<DsfResp> {
    }

    public static class CancelPayEvent extends BaseEvent<CancelResp> {
    }
}
