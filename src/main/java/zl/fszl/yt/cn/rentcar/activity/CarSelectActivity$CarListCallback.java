/*
 * Loads the shop's cars into CarSelectActivity: the parsed CarInfoBean's data replaces carList,
 * the recycler or the empty layout is shown, and the car numbers are joined and passed to
 * loadBatteryLevels for range estimates. Battery levels are requested only after the list is
 * filled, because the battery callback looks up cars in carList by index.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.bean.CarInfoBean;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class CarSelectActivity$CarListCallback extends Callback {

  final CarSelectActivity activity;

  CarSelectActivity$CarListCallback(final CarSelectActivity activity) {

    super();
    this.activity = activity;
  }

  @Override
  public void onResponse(final Object response) {

    showCars((CarInfoBean) response);
  }

  @Override
  public Object parseNetworkResponse(final Response response) throws IOException {

    return parseCarInfo(response);
  }

  @Override
  public void onError(final Call call,
      final Exception e) {

      ToastUtil.show(activity, "连接服务器超时");
  }

  public CarInfoBean parseCarInfo(final Response response) throws IOException {

    String result = response.body().string();
    return new Gson().fromJson(result, CarInfoBean.class);
  }

  public void showCars(final CarInfoBean carInfoBean) {

    if (carInfoBean.isSuccess()) {
      if (carInfoBean.getData() != null) {
        if (carInfoBean.getData().size() > 0) {
          // The existing list object is cleared and refilled rather than replaced, then the
          // adapter is notified.
          activity.carList.clear();
          activity.carList.addAll(carInfoBean.getData());
          activity.adapter.notifyDataSetChanged();
          activity.noInfoLayout.setVisibility(View.GONE);
          activity.recyclerView.setVisibility(View.VISIBLE);
          // Car numbers are joined with commas and no trailing comma, e.g. A1, B2 and C3 become
          // "A1,B2,C3".
          StringBuffer sb = new StringBuffer();
          for (int i = 0; i < activity.carList.size(); i++) {
            sb.append(activity.carList.get(i).getCarNum());
            if (i != activity.carList.size() - 1)
              sb.append(",");
          }
          activity.loadBatteryLevels(sb.toString());
        } else {
          activity.noInfoLayout.setVisibility(View.VISIBLE);
          activity.recyclerView.setVisibility(View.GONE);
        }
      } else {
        // A successful reply with no data list shows the server message, the same as a failed
        // reply.
        ToastUtil.show(activity, carInfoBean.getMessage());
      }
    } else {
      ToastUtil.show(activity, carInfoBean.getMessage());
    }
  }
}
