/*
 * Adapts the list of car models to rows inflated from item_car. Each bind fills one holder's views
 * from the entry at that position and attaches a new ItemClickListener for it. The item count is
 * simply the list size.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.bean.CarModelResp;

class MyRecyclerAdapter extends RecyclerView.Adapter<MyViewHolder> {
  final CarModelActivity activity;

  List<CarModelResp.ListBean> cars;

  MyRecyclerAdapter(CarModelActivity activity, List<CarModelResp.ListBean> cars) {
    this.activity = activity;

    this.cars = cars;

    // A null list is replaced with an empty one, so getItemCount returns 0 instead of throwing.
    if (this.cars == null) {
      this.cars = new ArrayList<>();
    }
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // Inflated against the parent for layout params but not attached, because RecyclerView
    // attaches rows itself.
    View view = LayoutInflater.from(activity).inflate(R.layout.item_car,viewGroup,false);

    return new MyViewHolder(activity,view);
  }

  @Override
  public void onBindViewHolder(final MyViewHolder myViewHolder, @SuppressLint("RecyclerView") final int position) {
    // A recycled row gets a fresh listener on each bind, which replaces the one for its previous
    // position.
    myViewHolder.itemView.setOnClickListener(new ItemClickListener(this,position));

    // Picasso loads the picture in the background and sets it on the image view when it is ready.
    Picasso.with(activity.getApplicationContext()).load(cars.get(position).getCarPic()).into(myViewHolder.carImage);
    // The price is wrapped in a currency sign and a per-hour suffix; for example, a price of 30
    // shows as "￥30/小时".
    myViewHolder.priceText.setText("￥" + String.valueOf(cars.get(position).getPrice()) + "/小时");
    // Concatenating with "" turns the name into text, so a null name shows as "null".
    myViewHolder.nameText.setText("" + cars.get(position).getCarName());
    myViewHolder.gearboxText.setText(cars.get(position).getAT_MT());
    myViewHolder.numberText.setText(" 可租" + cars.get(position).getCarNumber() + "辆车");
    myViewHolder.seatText.setText(cars.get(position).getSeatSize() + "厢");
    myViewHolder.peopleText.setText("可乘" + cars.get(position).getPeopleNum());
  }

  @Override
  public int getItemCount() {
    return cars.size();
  }
}
