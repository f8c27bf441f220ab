/*
 * Holds one trip row and looks up its eight text views once when the row is inflated, so
 * bindHolder only sets text and visibility.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;

//行程列表条目
class CarMyTravelViewHolder extends RecyclerView.ViewHolder {
	final CarMyTravel travel;
//	状态时间
	TextView statusView, timeView;
//	车辆、费用等信息
	TextView carNameView, carNumView, priceView, durationView, overTimeView, pickupView;

	CarMyTravelViewHolder(CarMyTravel travel, View itemView) {
		super(itemView);
		this.travel = travel;
		// These ids must exist in item_car_my_travel; a missing one leaves its field null, and
		// bindHolder would then fail on it.
		statusView = (TextView) itemView.findViewById(R.id.tv_status);
		timeView = (TextView) itemView.findViewById(R.id.tv_time);
		carNameView = (TextView) itemView.findViewById(R.id.tv_car_name);
		carNumView = (TextView) itemView.findViewById(R.id.tv_car_num);
		pickupView = (TextView) itemView.findViewById(R.id.tv_pickup);
		priceView = (TextView) itemView.findViewById(R.id.tv_price);
		durationView = (TextView) itemView.findViewById(R.id.tv_duration);
		overTimeView = (TextView) itemView.findViewById(R.id.tv_overtime);
	}
}
