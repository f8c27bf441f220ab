/*
 * Handles the reply to the WeChat postage request by parsing the body with Gson into a
 * WXpayPostageResp and dismissing the progress dialog opened in onClick. On success it saves the
 * charge serial id and the form snapshot to SPUtil. That lets onEventMainThread restore them and
 * call generateInvoice after the payment. WXPayUtil then sends the pay request through the
 * activity's wxApi.
 */
package zl.fszl.yt.cn.rentcar.activity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.bean.WXpayPostageResp;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.util.WXPayUtil;

class WxPostageCallback extends Callback {
    private final MyMoneyPackge_bill target;

    WxPostageCallback(MyMoneyPackge_bill target) {
        this.target = target;
    }

    @Override
    public void onResponse(Object result) {
        this.handleResult((WXpayPostageResp) result);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return this.parseResponse(response);
    }

    public WXpayPostageResp parseResponse(Response response) throws IOException {
        String json = response.body().string();
        return new Gson().fromJson(json, WXpayPostageResp.class);
    }

    @Override
    public void onError(Call call, Exception e) {
        // progressDialog is assigned in onClick just before this request is sent.
        target.progressDialog.dismiss();
        ToastUtil.show(target.getApplicationContext(), "连接服务器超时");
    }

    public void handleResult(WXpayPostageResp wxPay) {
        target.progressDialog.dismiss();
        if (wxPay.getIsSuccess().equals("true")) {
            target.chargeSerialId = wxPay.getChargeSerialId();
            // These keys must match those read in onEventMainThread, which restores the same seven
            // values.
            SPUtil.put(this.target, "ChargeSerielId", target.chargeSerialId);
            SPUtil.put(this.target, "SMoney", this.target.inputMoney);
            SPUtil.put(this.target, "STitle", this.target.inputTitle);
            SPUtil.put(this.target, "SContent", this.target.inputContent);
            SPUtil.put(this.target, "SReceiver", this.target.inputReceiver);
            SPUtil.put(this.target, "", this.target.inputTel);
            SPUtil.put(this.target, "SPostAddrs", this.target.inputPostAddrs);
            Boolean success = Boolean.valueOf(wxPay.getIsSuccess());
            if (!success) {
                ToastUtil.show(target, wxPay == null ? "统一下单失败" : wxPay.getMessage());
            } else {
                SPUtil.put(target, "weixin", "3");
                // Sends the pay request built from this reply through the WeChat API instance
                // created in onCreate.
                WXPayUtil.sendPayRequest(target.wxApi, wxPay);
                target.progressDialog.dismiss();
            }
        } else {
            ToastUtil.show(target.getApplicationContext(), "");
        }
    }
}
