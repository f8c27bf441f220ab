/*
 * Forwards clicks on the back view, as wired by the view injector, to CarModelActivity.onClick,
 * which finishes the activity.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class ViewInjectorClickListener implements View.OnClickListener {
  final CarModelActivity activity;

  ViewInjectorClickListener(CarModelActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
      activity.onClick(view);
  }
}
