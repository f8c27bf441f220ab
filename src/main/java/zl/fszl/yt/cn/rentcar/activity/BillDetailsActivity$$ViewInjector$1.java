/*
 * Click listener that passes every click on its view straight to the given BillDetailsActivity's
 * onClick.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class BillDetailsActivity$$ViewInjector$1 implements View.OnClickListener {
  BillDetailsActivity$$ViewInjector$1(BillDetailsActivity activity) {
    this.activity = activity;
  }

  final BillDetailsActivity activity;

  @Override
  public void onClick(
    View view
  ) {
    activity.onClick(view);
  }
}
