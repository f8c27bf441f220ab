/*
 * Binds MyTravelActivity's view fields to the views found by id in the source, and makes a click
 * on back call onBackClick. reset nulls the same fields. inject runs from ButterKnife.inject in
 * MyTravelActivity.onCreate, so the order-detail views exist before the request result fills them.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class MyTravelActivity$$ViewInjector {
  public static void inject(Finder finder, final zl.fszl.yt.cn.rentcar.activity.MyTravelActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every field below is non-null after inject.
    view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
    target.back = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Unlike in MainActivity's binding, back goes to onBackClick rather than onClick, so
          // tapping it closes this screen.
          target.onBackClick();
        }
      });
    // back and toptitle are looked up with the same ids as in MainActivity's binding.
    target.toptitle = (TextView) finder.findRequiredView(source, 2131558570, "field 'toptitle'");
    target.faultrecoad = (TextView) finder.findRequiredView(source, 2131558571, "field 'faultrecoad'");
    target.tvPickupAddress = (TextView) finder.findRequiredView(source, 2131558740, "field 'tvPickupAddress'");
    target.tvCostTimeSpan = (TextView) finder.findRequiredView(source, 2131558742, "field 'tvCostTimeSpan'");
    target.tvRentalFee = (TextView) finder.findRequiredView(source, 2131558743, "field 'tvRentalFee'");
    target.tvDiscountAmount = (TextView) finder.findRequiredView(source, 2131558744, "field 'tvDiscountAmount'");
    target.pickupTime = (TextView) finder.findRequiredView(source, 2131558745, "field 'pickupTime'");
    target.ChargingTime = (TextView) finder.findRequiredView(source, 2131558747, "field 'ChargingTime'");
    target.tvBookingTime = (TextView) finder.findRequiredView(source, 2131558748, "field 'tvBookingTime'");
    target.tvPayTime = (TextView) finder.findRequiredView(source, 2131558749, "field 'tvPayTime'");
    target.tvTotalAmount = (TextView) finder.findRequiredView(source, 2131558750, "field 'tvTotalAmount'");
    // ivCarPic gets an image from Picasso in fillOrderInfo, while the other views get text.
    target.ivCarPic = (ImageView) finder.findRequiredView(source, 2131558737, "field 'ivCarPic'");
    target.tvCarName = (TextView) finder.findRequiredView(source, 2131558738, "field 'tvCarName'");
    target.tvLicencePlate = (TextView) finder.findRequiredView(source, 2131558739, "field 'tvLicencePlate'");
    target.tvReturnAddress = (TextView) finder.findRequiredView(source, 2131558741, "field 'tvReturnAddress'");
    target.ReturnTime = (TextView) finder.findRequiredView(source, 2131558746, "field 'ReturnTime'");
  }

  /**
   * Must clear exactly the fields inject sets, so a new binding needs a matching null here.
   */
  public static void reset(zl.fszl.yt.cn.rentcar.activity.MyTravelActivity target) {
    target.back = null;
    target.toptitle = null;
    target.faultrecoad = null;
    target.tvPickupAddress = null;
    target.tvCostTimeSpan = null;
    target.tvRentalFee = null;
    target.tvDiscountAmount = null;
    target.pickupTime = null;
    target.ChargingTime = null;
    target.tvBookingTime = null;
    target.tvPayTime = null;
    target.tvTotalAmount = null;
    target.ivCarPic = null;
    target.tvCarName = null;
    target.tvLicencePlate = null;
    target.tvReturnAddress = null;
    target.ReturnTime = null;
  }
}
