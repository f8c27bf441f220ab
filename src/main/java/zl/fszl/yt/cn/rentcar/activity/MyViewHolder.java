/*
 * Holds the seven views of one car row. They are looked up by id once, when the holder is created,
 * so each bind only writes into them. The holder also keeps the activity it belongs to.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;

class MyViewHolder extends RecyclerView.ViewHolder {
  final CarModelActivity activity;

  ImageView carImage;

  TextView priceText;

  TextView nameText;

  TextView gearboxText;

  TextView seatText;

  TextView peopleText;

  TextView numberText;

  MyViewHolder(CarModelActivity activity, View itemView) {
    super(itemView);

    this.activity = activity;

    carImage = (ImageView) itemView.findViewById(R.id.iv_car);
    priceText = (TextView) itemView.findViewById(R.id.tv_car_price);
    nameText = (TextView) itemView.findViewById(R.id.tv_car_name);
    // onBindViewHolder writes the AT_MT value into this view, stored as gearboxText.
    gearboxText = (TextView) itemView.findViewById(R.id.tv_car_seat_number);
    seatText = (TextView) itemView.findViewById(R.id.tv_passenger_seat);
    peopleText = (TextView) itemView.findViewById(R.id.tv_access_to_car_number);
    numberText = (TextView) itemView.findViewById(R.id.tv_car_count);
  }
}
