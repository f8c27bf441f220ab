/*
 * Click listener that forwards each click on its view to the onClick of the BillExplainActivity it
 * was built with.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class BillExplainActivity$$ViewInjector$1 implements View.OnClickListener {
  BillExplainActivity$$ViewInjector$1(BillExplainActivity activity) {
    this.activity = activity;
  }

  final BillExplainActivity activity;

  @Override
  public void onClick(
    View view
  ) {
    activity.onClick(view);
  }
}
