/*
 * Forwards taps on the back view to FeedBackActivity.onClick, which finishes the screen for that
 * id.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class FeedBackBackClickListener implements View.OnClickListener {
  private final FeedBackActivity target;

  FeedBackBackClickListener(FeedBackActivity activity) {
    this.target = activity;
  }

  @Override
  public void onClick(View view) {
    target.onClick(view);
  }
}
