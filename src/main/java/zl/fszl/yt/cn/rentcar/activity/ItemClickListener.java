/*
 * Handles a tap on one car row. It ignores the tap when the activity's canClick() is false and
 * refuses a model with no cars in immediate mode. Otherwise it starts ReservationActivity or
 * MakeOrderNowActivity with the row's car data and the shop extras.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class ItemClickListener implements View.OnClickListener {
  final MyRecyclerAdapter adapter;

  /**
   * The adapter position captured when the row was bound; it indexes adapter.cars.
   */
  final int position;

  ItemClickListener(MyRecyclerAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    if (!adapter.activity.canClick())
      return;

    // Zero cars blocks only immediate mode: a count of 0 under "reserve" still goes on and opens
    // ReservationActivity.
    int carCount = adapter.cars.get(position).getCarNumber();
    if (carCount == 0 && TextUtils.equals(adapter.activity.mMakeOrderExtra,"immediately")){
      ToastUtil.show(adapter.activity.getApplicationContext(),"该车型没有可租车辆");
      return;
    }
    // The class id is turned into a string because it travels as a String extra, unlike the other
    // fields, which are passed in their own types.
    String classCarId = String.valueOf(adapter.cars.get(position).getCarClassId());
    Intent intent = new Intent();

    // Only the exact value "reserve" picks the reservation screen; "immediately" and any other
    // value go to the immediate-order screen.
    if (TextUtils.equals(adapter.activity.mMakeOrderExtra,"reserve")){
      intent.setClass(adapter.activity,ReservationActivity.class);
    }else{
      intent.setClass(adapter.activity,MakeOrderNowActivity.class);
    }
    intent.putExtra("ivCarPri",adapter.cars.get(position).getCarPic());
    intent.putExtra("carPrice",adapter.cars.get(position).getPrice());
    intent.putExtra("carEnduranceMileage",adapter.cars.get(position).getEnduranceMileage());
    intent.putExtra("carName",adapter.cars.get(position).getCarName());
    intent.putExtra("status",adapter.cars.get(position).getAT_MT());
    intent.putExtra("population",adapter.cars.get(position).getSeatSize());
    intent.putExtra("ClassCarId",classCarId);
    intent.putExtra("shopId",adapter.activity.mShopId);
    intent.putExtra("ShopName",adapter.activity.mShopName);
    intent.putExtra("Number",adapter.cars.get(position).getPeopleNum());
    adapter.activity.startActivity(intent);
  }
}
