/*
 * Click listener that forwards every click to the activity's Onclick, which then branches on the
 * clicked view's id, so one class serves both the back icon and the right title button.
 */
package zl.fszl.yt.cn.rentcar.activity;

final class EnterpriseOrderVerifyActivity$$ViewInjector$1 implements android.view.View.OnClickListener {
  final zl.fszl.yt.cn.rentcar.activity.EnterpriseOrderVerifyActivity target;

  EnterpriseOrderVerifyActivity$$ViewInjector$1(zl.fszl.yt.cn.rentcar.activity.EnterpriseOrderVerifyActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(android.view.View view) {
    target.Onclick(view);
  }
}
