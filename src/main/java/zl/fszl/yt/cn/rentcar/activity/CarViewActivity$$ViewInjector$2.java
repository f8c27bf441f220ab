/*
 * Forwards clicks on the photo image view to CarViewActivity.onClick, which opens the image
 * selector or reports review.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class CarViewActivity$$ViewInjector$2 implements View.OnClickListener {

  final CarViewActivity activity;

  CarViewActivity$$ViewInjector$2(final CarViewActivity activity) {

    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {

    activity.onClick(view);
  }
}
