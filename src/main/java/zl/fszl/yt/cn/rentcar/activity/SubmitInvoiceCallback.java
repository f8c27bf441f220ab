/*
 * Handles the reply to the direct invoice request that onClick makes for amounts of 200.00 or
 * more. It parses the body with Gson into a GenerateInvoiceResp, dismisses the progressHud shown
 * before the request and toasts the server message. On success it also reloads invoice info
 * through loadInvoiceInfo and opens the bill history screen.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.bean.GenerateInvoiceResp;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class SubmitInvoiceCallback extends Callback {
    private final MyMoneyPackge_bill target;

    SubmitInvoiceCallback(MyMoneyPackge_bill target) {
        this.target = target;
    }

    @Override
    public void onResponse(Object result) {
        this.handleResult((GenerateInvoiceResp) result);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return this.parseResponse(response);
    }

    public GenerateInvoiceResp parseResponse(Response response) throws IOException {
        String json = response.body().string();
        return new Gson().fromJson(json, GenerateInvoiceResp.class);
    }

    @Override
    public void onError(Call call, Exception e) {
        // Dismissing on error as well keeps the HUD from staying on screen after a failed request.
        target.progressHud.dismiss();
        ToastUtil.show(target.getApplicationContext(), "连接服务器超时");
    }

    public void handleResult(GenerateInvoiceResp response) {
        this.target.progressHud.dismiss();
        // Success is signalled by the string "true"; any other value only shows the server
        // message.
        if (response.getIsSuccess().equals("true")) {
            String message = response.getMessage();
            ToastUtil.show(target.getApplicationContext(), message);
            this.target.loadInvoiceInfo();
            Intent intent = new Intent(target, BillHistoryActivity.class);
            target.startActivity(intent);
        } else {
            String message = response.getMessage();
            ToastUtil.show(target.getApplicationContext(), message);
        }
    }
}
