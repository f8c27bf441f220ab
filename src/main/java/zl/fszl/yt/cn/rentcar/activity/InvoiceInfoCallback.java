/*
 * Handles the reply to loadInvoiceInfo by parsing the body with Gson into an InvoiceResp. On
 * success, its nested list object supplies the content, money limit, address, receiver, telephone
 * and title. These are stored on the activity before showInvoiceInfo renders them. On failure the
 * server message is toasted, and on a network error a timeout toast is shown.
 */
package zl.fszl.yt.cn.rentcar.activity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.bean.InvoiceResp;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class InvoiceInfoCallback extends Callback {
    private final MyMoneyPackge_bill target;

    InvoiceInfoCallback(MyMoneyPackge_bill target) {
        this.target = target;
    }

    @Override
    public void onResponse(Object result) {
        this.handleResult((InvoiceResp) result);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return this.parseResponse(response);
    }

    public InvoiceResp parseResponse(Response response) throws IOException {
        String body = response.body().string();
        return new Gson().fromJson(body, InvoiceResp.class);
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(target.getApplicationContext(), "连接服务器超时");
    }

    public void handleResult(InvoiceResp response) {
        if (response.getIsSuccess().equals("true")) {
            this.target.invoiceContent = response.getList().getContent();
            // maxMoney later bounds the amount checks in AmountTextWatcher and in the submit
            // handler.
            this.target.maxMoney = response.getList().getMoney();
            this.target.postAddrs = response.getList().getPostAddrs();
            this.target.receiver = response.getList().getReceiver();
            this.target.tel = response.getList().getTel();
            this.target.title = response.getList().getTitle();
            // Called only after all six fields are assigned, because showInvoiceInfo calls equals
            // on them.
            this.target.showInvoiceInfo();
        } else {
            String message = response.getMessage();
            ToastUtil.show(target.getApplicationContext(), message);
        }
    }
}
