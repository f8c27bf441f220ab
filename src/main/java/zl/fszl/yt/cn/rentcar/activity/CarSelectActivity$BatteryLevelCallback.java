/*
 * Takes the battery-level reply for the cars already listed in CarSelectActivity, turns each
 * charge percentage into an estimated range on the matching CarBean, and then refreshes the
 * adapter once. Errors are ignored, so the list keeps whatever range values it already had.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.bean.ElectricityBean;

class CarSelectActivity$BatteryLevelCallback extends Callback {

  final CarSelectActivity activity;

  CarSelectActivity$BatteryLevelCallback(final CarSelectActivity activity) {

    super();
    this.activity = activity;
  }

  @Override
  public void onResponse(final Object response) {

    applyBatteryLevels((ElectricityBean) response);
  }

  @Override
  public Object parseNetworkResponse(final Response response) throws IOException {

    return parseBatteryInfo(response);
  }

  @Override
  public void onError(final Call call,
      final Exception e) {

  }

  public ElectricityBean parseBatteryInfo(final Response response) throws IOException {

    String result = response.body().string();
    return new Gson().fromJson(result, ElectricityBean.class);
  }

  public void applyBatteryLevels(final ElectricityBean electricityBean) {

    if (electricityBean.getSocInfo() != null && electricityBean.getSocInfo().size() > 0) {
      for (int i = 0; i < activity.carList.size(); i++) {
        // Entries are matched to cars by index, so the reply must list socs in carList order and
        // have at least as many entries; a soc of "-1" leaves that car's range unchanged.
        if (!TextUtils.equals("-1", electricityBean.getSocInfo().get(i).getSoc())) {
          // E.g. soc "60" gives 60 × 170 / 100 = 102.0, stored as the string "102.0".
          double electricity = Double.valueOf(electricityBean.getSocInfo().get(i).getSoc());
          // range estimate: charge percentage of a 170 km full range
          activity.carList.get(i).setEnduranceMileage((electricity * 170 / 100) + "");
        }
      }

      activity.adapter.notifyDataSetChanged();
    }
  }
}
