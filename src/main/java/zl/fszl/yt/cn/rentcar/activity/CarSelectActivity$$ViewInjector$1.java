/*
 * Forwards clicks on the no-info layout to CarSelectActivity.OnClick, which branches on the view
 * id.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class CarSelectActivity$$ViewInjector$1 implements View.OnClickListener {

  final CarSelectActivity activity;

  CarSelectActivity$$ViewInjector$1(final CarSelectActivity activity) {

    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {

    activity.OnClick(view);
  }
}
