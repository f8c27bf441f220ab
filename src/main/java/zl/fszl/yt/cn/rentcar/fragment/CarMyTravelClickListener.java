/*
 * Sends clicks from the views bound by CarMyTravel$$ViewInjector to CarMyTravel.onClick, which
 * dispatches on the view id.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.view.View;

final class CarMyTravelClickListener implements View.OnClickListener {
  private final CarMyTravel target;

  CarMyTravelClickListener(CarMyTravel target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onClick(view);
  }
}
