/*
 * Click listener that forwards every click on its view, unchanged, to the onClick of the
 * AppointmentActivity it was given at construction.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class AppointmentActivity$$ViewInjector$1 implements View.OnClickListener {
  AppointmentActivity$$ViewInjector$1(AppointmentActivity activity) {
    this.activity = activity;
  }

  final AppointmentActivity activity;

  @Override
  public void onClick(
    View view
  ) {
    activity.onClick(view);
  }
}
