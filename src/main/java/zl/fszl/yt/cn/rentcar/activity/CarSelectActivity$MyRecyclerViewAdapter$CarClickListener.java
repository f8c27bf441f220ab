/*
 * Click listener bound to one car in the selection list; it sends users with no stored accountId
 * to LoginActivity and everyone else to MakeOrderNowActivity2 with the address, the car and the
 * shop id.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import zl.fszl.yt.cn.rentcar.bean.CarBean;
import zl.fszl.yt.cn.rentcar.util.SPUtil;

class CarSelectActivity$MyRecyclerViewAdapter$CarClickListener implements View.OnClickListener {

  final CarSelectActivity$MyRecyclerViewAdapter adapter;

  final CarBean bean;

  CarSelectActivity$MyRecyclerViewAdapter$CarClickListener(
      final CarSelectActivity$MyRecyclerViewAdapter adapter, final CarBean bean) {

    this.adapter = adapter;
    this.bean = bean;
  }

  @Override
  public void onClick(final View view) {

    // A missing or empty accountId in preferences counts as not logged in.
    if (TextUtils.isEmpty(SPUtil.getString(adapter.activity.getApplicationContext(), "accountId"))) {
      Intent intent = new Intent(adapter.activity, LoginActivity.class);
      adapter.activity.startActivity(intent);
    } else {
      Intent intent = new Intent(adapter.activity, MakeOrderNowActivity2.class);
      intent.putExtra("address", adapter.activity.address);
      // The CarBean travels as an Intent extra, so it has to be Serializable or Parcelable.
      intent.putExtra("carBean", bean);
      intent.putExtra("shopId", adapter.activity.shopId);
      adapter.activity.startActivity(intent);
    }
  }
}
