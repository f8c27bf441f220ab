/*
 * Forwards every click on the view field tvDone to PeccancyDetailActivity.onClick, holding the
 * target activity in a final field.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class PeccancyDetailActivity$$ViewInjector$3
  implements View.OnClickListener
{
  final PeccancyDetailActivity target;

  PeccancyDetailActivity$$ViewInjector$3(PeccancyDetailActivity target)
  {
    this.target = target;
  }
  
  public void onClick(View view)
  {
    this.target.onClick(view);
  }
}
