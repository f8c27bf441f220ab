/*
 * Forwards a click on the injected back view to the activity's onBackClicked, which finishes it
 * only when canClick allows.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class DistinctActivity$$ViewInjector$1 implements View.OnClickListener {
  final DistinctActivity activity;
  DistinctActivity$$ViewInjector$1(DistinctActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackClicked();
  }
}
