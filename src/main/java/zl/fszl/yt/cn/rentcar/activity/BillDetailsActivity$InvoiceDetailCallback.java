/*
 * Parses the invoice detail reply into BillDetailsResp and, on success, writes its name, phone,
 * address, title, content, amount, time and status into BillDetailsActivity's text views. A failed
 * request shows a timeout toast; a reply whose flag is not "true" leaves the views unchanged and
 * shows nothing.
 */
package zl.fszl.yt.cn.rentcar.activity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.bean.BillDetailsResp;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class BillDetailsActivity$InvoiceDetailCallback extends Callback {
  BillDetailsActivity$InvoiceDetailCallback(BillDetailsActivity activity) {
    this.activity = activity;
  }

  final BillDetailsActivity activity;

  @Override
  public void onResponse(
    Object result
  ) {
    showDetails((BillDetailsResp) result);
  }

  @Override
  public Object parseNetworkResponse(
    Response response
  ) throws IOException {
    return parseResponse(response);
  }

  public BillDetailsResp parseResponse(
    Response response
  ) throws IOException {
    String json = response.body().string();
    return new Gson().fromJson(json,BillDetailsResp.class);
  }

  @Override
  public void onError(
    Call call, Exception e
  ) {
    ToastUtil.show(activity,"链接服务器超时");
  }

  public void showDetails(BillDetailsResp resp){
    if(resp.getIsSuccess().equals("true")){
      // Name and phone share one view, separated by three spaces.
      activity.tvBillDetailsNameTel.setText(resp.getName() + "   " +resp.getTel());
      activity.tvBillDetailsAddress.setText(resp.getAddress());
      activity.tvBillDetailsTitle.setText(resp.getTitle());
      activity.tvBillDetailsContent.setText(resp.getContent());
      // The amount gets a 元 suffix, e.g. "120" shows as 120元.
      activity.tvBillDetailsMoney.setText(resp.getMoney() + "元");
      activity.tvBillDetailsTime.setText(resp.getTime());
      activity.tvBillDetailsStatus.setText(resp.getStatus());

    }
  }
}
