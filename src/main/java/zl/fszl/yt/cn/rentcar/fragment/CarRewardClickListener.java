/*
 * Sends the close-button click bound by CarReward$$ViewInjector on to CarReward.onClick.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.view.View;

final class CarRewardClickListener implements View.OnClickListener {
  private final CarReward target;

  CarRewardClickListener(CarReward target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onClick(view);
  }
}
