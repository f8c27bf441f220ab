/*
 * Turns CarSelectActivity.carList into car rows: each row is inflated from view_car_item, wrapped
 * in a CarSelectActivity$MyViewHolder and filled from the CarBean at its position. The adapter
 * keeps no list of its own and reads the activity's carList on every count and bind. Changes to
 * that list therefore show only once the RecyclerView is notified.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.bean.CarBean;

public class CarSelectActivity$MyRecyclerViewAdapter extends RecyclerView.Adapter {

  final CarSelectActivity activity;

  public CarSelectActivity$MyRecyclerViewAdapter(final CarSelectActivity activity) {

    super();
    this.activity = activity;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    bindHolder((CarSelectActivity$MyViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

    return createHolder(parent, viewType);
  }

  public CarSelectActivity$MyViewHolder createHolder(final ViewGroup parent, final int viewType) {

    View v = LayoutInflater.from(activity).inflate(R.layout.view_car_item, null);
    return new CarSelectActivity$MyViewHolder(activity, v);
  }

  public void bindHolder(final CarSelectActivity$MyViewHolder holder, final int position) {

    final CarBean carBean = activity.carList.get(position);
    holder.carName.setText(carBean.getCarName());
    // Suffixes are appended directly, e.g. a seat count of 5 shows as "5座" and an hourly price of
    // 12.5, after formatNumber, shows as "12.5元".
    holder.seatNum.setText(carBean.getSeatNum() + "座");
    holder.carNumber.setText(carBean.getCarNum());
    holder.hourPrice.setText(activity.formatNumber(Double.valueOf(carBean.getPriceOfHour())) + "元");
    holder.dayPrice.setText(activity.formatNumber(Double.valueOf(carBean.getPriceOfDay())) + "元");

    Picasso.with(activity).load(carBean.getCarPic()).into(holder.carImage);

    holder.mileage.setText(carBean.getEnduranceMileage() + "km");

    // A fresh listener bound to this position's CarBean replaces the old one on every bind, so a
    // recycled row never clicks through to the car it showed before.
    holder.itemView
        .setOnClickListener(new CarSelectActivity$MyRecyclerViewAdapter$CarClickListener(this, carBean));
  }

  @Override
  public int getItemCount() {

    return activity.carList.size();
  }
}
