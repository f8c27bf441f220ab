/*
 * Parses the Alipay postage reply with Gson into an AlipayPostageResp and, on success, copies the
 * notify value, pay number, postage and charge serial id onto the owning activity. The activity's
 * buildOrderInfo, buildSignContent and getSignType turn those fields into a signed pay string, and
 * AlipayPayRunnable sends it to the SDK on a new thread. The other branch shows a dialog whose
 * button finishes the activity.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.bean.AlipayPostageResp;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class AlipayPostageCallback extends Callback {
    /**
     * AlipayPayRunnable and AlipayConfigDialogListener reach the activity through this field.
     */
    final MyMoneyPackge_bill target;

    AlipayPostageCallback(MyMoneyPackge_bill target) {
        this.target = target;
    }

    @Override
    public void onResponse(Object result) {
        this.handleResult((AlipayPostageResp) result);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return this.parseResponse(response);
    }

    public AlipayPostageResp parseResponse(Response response) throws IOException {
        String body = response.body().string();
        return new Gson().fromJson(body, AlipayPostageResp.class);
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(target.getApplicationContext(), "连接服务器超时");
    }

    public void handleResult(AlipayPostageResp response) {
        if (response.getIsSuccess().equals("true")) {
            target.notifyUrl = response.getNotify();
            target.payNum = response.getPayNum();
            target.postage = response.getPostage();
            target.chargeSerialId = response.getChargeSerielId();

            if (!TextUtils.isEmpty("")
                    && !TextUtils.isEmpty("")
                    && !TextUtils.isEmpty("")) {
                // payNum is passed as the order body and postage as total_fee, and buildOrderInfo
                // also reads the payNum field for out_trade_no, so the assignments above must come
                // first.
                String orderInfo = this.target.buildOrderInfo("", this.target.payNum, this.target.postage);
                String sign = this.target.buildSignContent(orderInfo);
                try {
                    // The signature is URL-encoded before it is quoted into the pay string; if
                    // UTF-8 were unsupported, the unencoded signature would be used.
                    sign = URLEncoder.encode(sign, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + this.target.getSignType();

                Runnable payRunnable = new AlipayPayRunnable(this, payInfo);

                // PayTask.pay blocks, so it runs on its own thread, and its result returns to the
                // UI thread through the activity's Handler.
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                new AlertDialog.Builder(target)
                        .setTitle("")
                        .setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
                        .setPositiveButton("", new AlipayConfigDialogListener(this))
                        .show();
            }
        } else {
            ToastUtil.show(target.getApplicationContext(), "");
        }
    }


}
