/*
 * Starts an account or deposit top-up through WeChat or Alipay. The request goes through
 * BaseAction, and the reply comes back to the onEventMainThread handler for its event type. That
 * handler either launches the payment SDK or shows an error. The payment outcome itself is handled
 * outside this class. The constructor registers with EventBus, so unregister must be called to
 * stop delivery.
 */
package zl.fszl.yt.cn.rentcar.adapter;

import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.activity.RechargeActivity;
import zl.fszl.yt.cn.rentcar.bean.DsfResp;
import zl.fszl.yt.cn.rentcar.bean.WXPayOrderRespons;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.util.WXPayUtil;

/**
 * 余额/押金充值: 微信结果由 WXPayEntryActivity, 支付宝结果由 RechargeActivity.handler 处理
 */
public class RechargeAdapter {

    /**
     * The owning recharge screen, used for toasts and the jump dialog.
     */
    private final RechargeActivity activity;
    private final IWXAPI wxApi;

    public RechargeAdapter(RechargeActivity activity) {
        this.activity = activity;
        // The WeChat API handle that later launches the payment request.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 从微信返回时关闭"正在跳转微信支付"
     */
    public void dismissDialog() {
        activity.dismissDialog();
    }

    /**
     * Money and Type are sent as given, with no check on format or range.
     */
    private static Map<String, String> params(String accountId, String money, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("AccountId", accountId);
        map.put("Money", money);
        map.put("Type", type);
        return map;
    }

    /**
     * Posts the top-up request to the WeChat recharge endpoint and delivers the reply as a
     * WXChargeEvent.
     */
    public void requestWXCharge(String accountId, String money, String type) {
        new BaseAction<WXPayOrderRespons>().postAction(WXPayOrderRespons.class,
                "http://203.0.113.10:7775/User/WXRecharge", params(accountId, money, type), new WXChargeEvent());
    }

    /**
     * Posts the top-up request to the Alipay recharge endpoint and delivers the reply as an
     * AliChargeEvent.
     */
    public void requestAliCharge(String accountId, String money, String type) {
        new BaseAction<DsfResp>().postAction(DsfResp.class,
                "http://203.0.113.10:7775/User/AlipayRecharge", params(accountId, money, type), new AliChargeEvent());
    }

    @Subscribe
    public void onEventMainThread(WXChargeEvent event) {
        if (event.getResultCode() == 0) {
            // "2" marks a top-up, as opposed to PayAdapter's "1" for an order payment, under the
            // same preference key.
            SPUtil.put(activity, "weixin", "2");
            WXPayUtil.sendPayRequest(wxApi, event.getResp());
        } else {
            // The jump dialog is closed here because WeChat will not open, so no return from it
            // will close the dialog.
            activity.dismissDialog();
            showError(event);
        }
    }

    @Subscribe
    public void onEventMainThread(AliChargeEvent event) {
        if (event.getResultCode() == 0) {
            DsfResp resp = event.getResp();
            final String orderInfo = "out_trade_no=\"" + resp.getPayNum() + "\"&subject=\"账户充值\"&total_fee=\""
                    + resp.getMoney() + "\"&notify_url=\"" + resp.getNotify() + "\"";
            // PayTask.pay blocks, so it runs off the main thread. The raw result string goes to
            // RechargeActivity.handler as what = 1, which moves it back to that handler's thread.
            new Thread(() -> {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = new PayTask(activity).pay(orderInfo, true);
                RechargeActivity.handler.sendMessage(msg);
            }).start();
        } else {
            showError(event);
        }
    }

    private void showError(BaseEvent<?> event) {
        // An empty server message is shown as the timeout text as well, so a blank toast never
        // appears.
        if (event.getResultCode() == -1 || TextUtils.isEmpty(event.getErrMsg())) {
            ToastUtil.show(activity, "请求网络超时");
        } else {
            ToastUtil.show(activity, event.getErrMsg());
        }
    }

    static class WXChargeEvent extends BaseEvent<WXPayOrderRespons> {
    }

    static class AliChargeEvent extends BaseEvent<DsfResp> {
    }
}
