/*
 * Forwards taps on the submit button to FeedBackActivity.onClick, which validates the text and
 * posts the feedback.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class FeedBackSubmitClickListener implements View.OnClickListener {
  private final FeedBackActivity target;

  FeedBackSubmitClickListener(FeedBackActivity activity) {
    this.target = activity;
  }

  @Override
  public void onClick(View view) {
    target.onClick(view);
  }
}
