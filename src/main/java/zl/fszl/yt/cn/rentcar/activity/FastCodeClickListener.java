/*
 * Forwards taps on the code button to FastActivity.onClick, which validates the number and opens
 * the SMS dialog.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class FastCodeClickListener implements View.OnClickListener {
  private final FastActivity target;

  FastCodeClickListener(FastActivity activity) {
    this.target = activity;
  }

  @Override
  public void onClick(View view) {
    target.onClick(view);
  }
}
