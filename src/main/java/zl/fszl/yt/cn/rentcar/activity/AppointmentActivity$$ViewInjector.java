/*
 * Connects AppointmentActivity's view fields to the views in its layout and hooks three of them to
 * the activity's single onClick. inject looks up each view by numeric id through the Finder, casts
 * it to the field's declared type and stores it in the target, and reset nulls the same fields
 * again. ButterKnife.inject in the activity's onCreate is what runs inject, after setContentView,
 * so every view must already exist in the source when it is called.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import zl.fszl.yt.cn.rentcar.view.SunBabyLoadingView;

public class AppointmentActivity$$ViewInjector {
  // Binds the layout's views to the activity's fields and wires the click handlers.
  public static void inject(Finder finder, final zl.fszl.yt.cn.rentcar.activity.AppointmentActivity target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent; the text names the
    // field and method so that the error says which binding broke.
    view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
    // The cast assumes the layout element has this exact type; any other type throws
    // ClassCastException during injection and onCreate fails.
    target.back = (ImageView) view;
    // Each clickable view gets its own listener object, but all three call the same
    // target.onClick, which tells them apart by the view's id.
    view.setOnClickListener(new AppointmentActivity$$ViewInjector$1(target));
    view = finder.findRequiredView(source, 2131558570, "field 'toptitle'");
    target.toptitle = (TextView) view;
    view = finder.findRequiredView(source, 2131558571, "field 'faultrecoad'");
    target.faultrecoad = (TextView) view;
    view = finder.findRequiredView(source, 2131558555, "field 'billCarPic'");
    target.billCarPic = (ImageView) view;
    view = finder.findRequiredView(source, 2131558556, "field 'billCarName'");
    target.billCarName = (TextView) view;
    view = finder.findRequiredView(source, 2131558557, "field 'billAtMt'");
    target.billAtMt = (TextView) view;
    view = finder.findRequiredView(source, 2131558558, "field 'billSeatSize'");
    target.billSeatSize = (TextView) view;
    view = finder.findRequiredView(source, 2131558559, "field 'appointmentGetCarTime'");
    target.appointmentGetCarTime = (TextView) view;
    view = finder.findRequiredView(source, 2131558560, "field 'appointmentReturnCarTime'");
    target.appointmentReturnCarTime = (TextView) view;
    view = finder.findRequiredView(source, 2131558561, "field 'billPickupShop'");
    target.billPickupShop = (TextView) view;
    view = finder.findRequiredView(source, 2131558562, "field 'billReturnShop'");
    target.billReturnShop = (TextView) view;
    view = finder.findRequiredView(source, 2131558564, "field 'billRentFee'");
    target.billRentFee = (TextView) view;
    view = finder.findRequiredView(source, 2131558565, "field 'billInsurance'");
    target.billInsurance = (TextView) view;
    view = finder.findRequiredView(source, 2131558566, "field 'billDiscount'");
    target.billDiscount = (TextView) view;
    view = finder.findRequiredView(source, 2131558567, "field 'billTotalFee'");
    target.billTotalFee = (TextView) view;
    view = finder.findRequiredView(source, 2131558568, "field 'btBack' and method 'onClick'");
    target.btBack = (Button) view;
    view.setOnClickListener(new AppointmentActivity$$ViewInjector$2(target));
    // tvCarPrice is bound after btBack; each lookup stands alone, so the order only decides which
    // missing view is reported first.
    view = finder.findRequiredView(source, 2131558563, "field 'tvCarPrice'");
    target.tvCarPrice = (TextView) view;
    view = finder.findRequiredView(source, 2131558552, "field 'sun'");
    target.sun = (SunBabyLoadingView) view;
    view = finder.findRequiredView(source, 2131558551, "field 'sunb'");
    target.sunb = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131558554, "field 'tvPrompt'");
    target.tvPrompt = (TextView) view;
    // Although failure is a LinearLayout, it is clickable here and its clicks reach the activity's
    // onClick like those of the two back controls.
    view = finder.findRequiredView(source, 2131558553, "field 'failure' and method 'onClick'");
    target.failure = (LinearLayout) view;
    view.setOnClickListener(new AppointmentActivity$$ViewInjector$3(target));
  }

  /**
   * Drops every view reference that inject stored; listeners already set on those views are not
   * removed, and any later use of these fields sees null.
   */
  public static void reset(zl.fszl.yt.cn.rentcar.activity.AppointmentActivity target) {
    target.back = null;
    target.toptitle = null;
    target.faultrecoad = null;
    target.billCarPic = null;
    target.billCarName = null;
    target.billAtMt = null;
    target.billSeatSize = null;
    target.appointmentGetCarTime = null;
    target.appointmentReturnCarTime = null;
    target.billPickupShop = null;
    target.billReturnShop = null;
    target.billRentFee = null;
    target.billInsurance = null;
    target.billDiscount = null;
    target.billTotalFee = null;
    target.btBack = null;
    target.tvCarPrice = null;
    target.sun = null;
    target.sunb = null;
    target.tvPrompt = null;
    target.failure = null;
  }
}
