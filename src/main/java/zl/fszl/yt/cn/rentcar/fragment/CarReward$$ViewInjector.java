/*
 * Wires CarReward's close button to its onClick. The activity has no bound fields, so reset has
 * nothing to clear.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import zl.fszl.yt.cn.rentcar.R;

// ButterKnife 按类名查找此注入类
public class CarReward$$ViewInjector {
  public static void inject(Finder finder, final CarReward target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new CarRewardClickListener(target));
  }

  public static void reset(CarReward target) {
  }
}
