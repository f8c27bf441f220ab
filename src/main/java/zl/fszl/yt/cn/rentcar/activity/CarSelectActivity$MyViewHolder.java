/*
 * Holds the seven views of one car row, found once by id when the row is created so that binding
 * only sets their content; the activity reference is kept alongside them.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;

public class CarSelectActivity$MyViewHolder extends RecyclerView.ViewHolder {

  final CarSelectActivity activity;

  ImageView carImage;

  TextView carName;

  TextView carNumber;

  TextView seatNum;

  TextView hourPrice;

  TextView dayPrice;

  TextView mileage;

  public CarSelectActivity$MyViewHolder(final CarSelectActivity activity, final View itemView) {

    super(itemView);
    this.activity = activity;

    carImage = (ImageView) itemView.findViewById(R.id.iv_car_image);
    carName = (TextView) itemView.findViewById(R.id.tv_car_name);
    carNumber = (TextView) itemView.findViewById(R.id.tv_car_num);
    seatNum = (TextView) itemView.findViewById(R.id.tv_car_seat);
    hourPrice = (TextView) itemView.findViewById(R.id.tv_price_hour);
    dayPrice = (TextView) itemView.findViewById(R.id.tv_price_day);
    // bindHolder writes the endurance mileage into this tv_electricity view.
    mileage = (TextView) itemView.findViewById(R.id.tv_electricity);
  }
}
