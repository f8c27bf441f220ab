/*
 * Chooses where a tapped trip leads. The SAME_DEVICE check comes first. Status "1" opens
 * PayActivity, and "2" or "3" open BLEActivity; both send the order and account ids and close the
 * trips screen. Any other status opens TripDetailActivity with just the order id and keeps this
 * screen open, so onStart reloads it on return.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.content.Intent;
import android.view.View;

import zl.fszl.yt.cn.rentcar.activity.PayActivity;
import zl.fszl.yt.cn.rentcar.activity.TripDetailActivity;
import zl.fszl.yt.cn.rentcar.ble.BLEActivity;

//行程条目点击监听
class CarMyTravelItemClickListener implements View.OnClickListener {
	final CarMyTravelAdapter adapter;
	/**
	 * Fixed when the row is bound; a new listener is attached on every bind, so the index follows
	 * the latest binding.
	 */
	final int position;


	CarMyTravelItemClickListener(CarMyTravelAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// canClick is the base-class gate that filters out clicks it rejects.
		if (adapter.travel.canClick()) {
			//    sameDevice = "false"
			if (adapter.travel.sameDevice.equals("false")) {
				//	 账号在其他设备登录，显示提示
				adapter.travel.dialogUtil.showDialog("SAME_DEVICE");
			}//								订单状态1：跳转支付页面
			else if (adapter.travel.trips.get(position).getOrderStatus().equals("1")) {
				Intent intent = new Intent(adapter.travel, PayActivity.class);
				intent.putExtra("order_Id", adapter.travel.trips.get(position).getOrderId());
				intent.putExtra("account_id", adapter.travel.accountId);

				adapter.travel.startActivity(intent);
				// finish removes the trips screen from the back stack, so Back from payment does
				// not return here.
				adapter.travel.finish();
			}//								订单状态2：跳转蓝牙页面
			else if (adapter.travel.trips.get(position).getOrderStatus().equals("2")) {
				Intent intent = new Intent(adapter.travel, BLEActivity.class);
				intent.putExtra("order_Id", adapter.travel.trips.get(position).getOrderId());
				intent.putExtra("account_id", adapter.travel.accountId);

				adapter.travel.startActivity(intent);
				adapter.travel.finish();
			}
			//								订单状态3：跳转蓝牙页面
			else if (adapter.travel.trips.get(position).getOrderStatus().equals("3")) {
				Intent intent = new Intent(adapter.travel, BLEActivity.class);
				intent.putExtra("order_Id", adapter.travel.trips.get(position).getOrderId());
				intent.putExtra("account_id", adapter.travel.accountId);

				adapter.travel.startActivity(intent);
				adapter.travel.finish();
			} else {
				//其他：跳转行程详情
				Intent intent = new Intent(adapter.travel, TripDetailActivity.class);
				// This screen reads "orderId", while the payment and Bluetooth screens are sent
				// "order_Id".
				intent.putExtra("orderId", adapter.travel.trips.get(position).getOrderId());
				adapter.travel.startActivity(intent);
			}
		}
	}
}
