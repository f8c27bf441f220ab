/*
 * Handles the reserved-car info reply for AppointmentActivity: the body is read, logged and parsed
 * into GetReservedCarInfoResp, then onResponse fills the bill views from it. A failed request and
 * a reply whose flag is not "true" both hide sunb and show the failure layout with a
 * tap-to-refresh prompt.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.bean.GetReservedCarInfoResp;

class AppointmentActivity$ReservedCarInfoCallback extends Callback {
  AppointmentActivity$ReservedCarInfoCallback(AppointmentActivity activity) {
    this.activity = activity;
  }

  final AppointmentActivity activity;

  @Override
  public void onResponse(
    Object result
  ) {
    // The raw Callback passes an Object, so this cast relies on parseNetworkResponse returning
    // GetReservedCarInfoResp.
    showCarInfo((GetReservedCarInfoResp) result);
  }

  @Override
  public Object parseNetworkResponse(
    Response response
  ) throws IOException {
    return parseResponse(response);
  }

  public GetReservedCarInfoResp parseResponse(
    Response response
  ) throws IOException {
    String json = response.body().string();
    Log.e(activity.TAG,json);
    return new Gson().fromJson(json, GetReservedCarInfoResp.class);
  }

  @Override
  public void onError(
    Call call, Exception e
  ) {
    activity.sunb.setVisibility(View.GONE);
    activity.failure.setVisibility(View.VISIBLE);
    activity.tvPrompt.setText("连接服务器超时,点击页面刷新");
  }

  public void showCarInfo(GetReservedCarInfoResp resp){
    // Only the exact string "true" counts as success; any other value, "True" included, takes the
    // failure branch.
    if(resp.getIsSuccess().equals("true")){
      activity.sunb.setVisibility(View.GONE);
      Picasso.with(activity.getApplicationContext()).load(resp.getCarPic()).into(activity.billCarPic);
      activity.billCarName.setText(resp.getCarClassName());
      activity.billAtMt.setText(resp.getAT_MT());
      // The seat text is fixed and does not come from the reply.
      activity.billSeatSize.setText("两厢四座");
      activity.appointmentGetCarTime.setText("预约取车时间:  " + resp.getPicktime());
      activity.appointmentReturnCarTime.setText("预约还车时间:  " + resp.getReturnTime());
      activity.billPickupShop.setText("预约取车门店:  " + resp.getPickShop());
      activity.billReturnShop.setText("预约还车门店  " + resp.getReturnShop());
      // Shows unit fee times time range, e.g. SingleFee 99 and TimeRange 3 give 费用明细(99×3).
      activity.tvCarPrice.setText("费用明细("+ resp.getSingleFee() + "×" + resp.getTimeRange() + ")");
      activity.billRentFee.setText("￥"+resp.getRentalFee());
      // A null or empty insurance value is shown as ￥0 instead of a bare ￥ or ￥null.
      String insuarance = TextUtils.isEmpty(resp.getInsurance()) ? "0":resp.getInsurance();
      activity.billInsurance.setText("￥"+ insuarance);
      activity.billDiscount.setText("￥" + resp.getDeposit());
      activity.billTotalFee.setText("￥"+resp.getTotalFee());
    }else {
      activity.sunb.setVisibility(View.GONE);
      activity.failure.setVisibility(View.VISIBLE);
      activity.tvPrompt.setText("数据获取失败,点击页面刷新");
    }

  }
}
