/*
 * Click listener for the question list's back icon; any click calls goBack on the activity it was
 * built with.
 */
package zl.fszl.yt.cn.rentcar.activity;

final class FamiliarActivity$$ViewInjector$1 implements android.view.View.OnClickListener {
  final zl.fszl.yt.cn.rentcar.activity.FamiliarActivity target;

  FamiliarActivity$$ViewInjector$1(zl.fszl.yt.cn.rentcar.activity.FamiliarActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(android.view.View view) {
    target.goBack();
  }
}
