/*
 * Click listener for a second view of AppointmentActivity, passing each click as is to the
 * activity's shared onClick method.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class AppointmentActivity$$ViewInjector$2 implements View.OnClickListener {
  AppointmentActivity$$ViewInjector$2(AppointmentActivity activity) {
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
