/*
 * Forwards clicks on the last view bound in inject, which has no field, to
 * PeccancyDetailActivity.onClick.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class PeccancyDetailActivity$$ViewInjector$4
  implements View.OnClickListener
{
  final PeccancyDetailActivity target;

  PeccancyDetailActivity$$ViewInjector$4(PeccancyDetailActivity target)
  {
    this.target = target;
  }
  
  public void onClick(View view)
  {
    this.target.onClick(view);
  }
}
