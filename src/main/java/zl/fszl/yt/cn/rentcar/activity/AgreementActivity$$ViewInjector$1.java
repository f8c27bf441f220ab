/*
 * Forwards each click on the view wired by the injector to the activity's own onClick, passing the
 * clicked view through.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class AgreementActivity$$ViewInjector$1 implements View.OnClickListener {
  final AgreementActivity activity;

  AgreementActivity$$ViewInjector$1(AgreementActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onClick(view);
  }
}
