/*
 * Builds trip rows straight from CarMyTravel.trips without keeping a copy, so row count and
 * content always follow that list. onCreateViewHolder and onBindViewHolder only delegate to
 * inflateHolder and bindHolder. bindHolder fills each label from the trip at that position and
 * attaches a click listener that remembers the position.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.bean.MyTripsResp;

//行程列表适配器
class CarMyTravelAdapter extends RecyclerView.Adapter<CarMyTravelViewHolder> {

	final CarMyTravel travel;

	CarMyTravelAdapter(CarMyTravel travel) {
		this.travel = travel;
	}

	@Override
	public CarMyTravelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(CarMyTravelViewHolder holder, int position) {
		bindHolder(holder, position);
	}

	//	加载列表显示
	public CarMyTravelViewHolder inflateHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself; passing parent still
		// gives the row its layout params.
		return new CarMyTravelViewHolder(travel, LayoutInflater.from(travel).inflate(R.layout.item_car_my_travel, parent, false));
	}

	//	显示绑定的列表
	public void bindHolder(final CarMyTravelViewHolder holder, final int position) {
//		条目点击事件
		holder.itemView.setOnClickListener(new CarMyTravelItemClickListener(this, position));
//         当前行程
		MyTripsResp.ListBean bean = travel.trips.get(position);
//        取状态信息前三个字
		holder.statusView.setText(travel.trips.get(position).getOrderStatusInfo().substring(0, 3));
//        得到创建时间
		holder.timeView.setText(travel.trips.get(position).getCreatTime());
//		车辆名称
		holder.carNameView.setText("预定车辆:  " + travel.trips.get(position).getCarName());
//		车牌
		holder.carNumView.setText("车        牌:  " + travel.trips.get(position).getCarNum());
//        已完成显示实际费用，否则显示预计费用

		String priceFlag = travel.trips.get(position).getOrderStatusInfo().substring(0, 3).equals("已完成") ? "实际费用: " : "预计费用: ";
		// An empty price is shown as 0, for example "预计费用: 0元".
		String price = travel.trips.get(position).getEPrice();
		if (TextUtils.isEmpty(price)) {
			price = "0";
		}
		// The label depends on the first three characters of the order status, so a status shorter
		// than three characters throws at substring.
		holder.priceView.setText(priceFlag + price + "元");
//        进行时长
		String duration = travel.trips.get(position).getOrderTime();
		if (TextUtils.isEmpty(duration)) {
			duration = "暂未开始计费";
		}
		holder.durationView.setText("进行时长:  " + duration);
//        超时时间
		String overtime = bean.getOutTime();
		// An outTime made only of digits, including an empty string, hides the overtime row; any
		// other text is shown after the label.
		if (TextUtils.isDigitsOnly(overtime)) {
			holder.overTimeView.setVisibility(View.GONE);
		} else {
			// Rows are recycled, so a row hidden for one trip must be made visible again when it
			// is bound to another.
			if (holder.overTimeView.getVisibility() == View.GONE) {
				holder.overTimeView.setVisibility(View.VISIBLE);
			}
			holder.overTimeView.setText("超        时:  " + overtime);
		}
//        取车地址
		holder.pickupView.setText("取车地点:  " + travel.trips.get(position).getPickupAddrs());
	}

	/**
	 * The count comes straight from trips, so it matches the list the activity holds at the time
	 * of the call.
	 */
	@Override
	public int getItemCount() {
//		行程数量
		return travel.trips.size();
	}
}
