/*
 * Forwards clicks to CarCommit_card.onClick; the shared handler branches on the clicked view's id,
 * not on this listener.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.view.View;

final class CarCommit_card$$ViewInjector$3
  implements View.OnClickListener
{
  final CarCommit_card activity;

  CarCommit_card$$ViewInjector$3(CarCommit_card activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onClick(view);
  }
}
