/*
 * Forwards clicks on the view field btUse to PwdActivity.onClick, holding the target activity.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class PwdActivity$$ViewInjector$2
  implements View.OnClickListener
{
  final PwdActivity target;

  PwdActivity$$ViewInjector$2(PwdActivity target)
  {
    this.target = target;
  }
  
  public void onClick(View view)
  {
    this.target.onClick(view);
  }
}
