/*
 * Binds the charge description screen's title text and list view from the source into the target's
 * fields, and forwards clicks on a third view to target.onClick; reset nulls both fields but
 * leaves that click listener attached.
 */
package zl.fszl.yt.cn.rentcar.activity;

import butterknife.ButterKnife.Finder;

public class ChargeDescriptionActivity$$ViewInjector {
  public static void inject(Finder finder, final zl.fszl.yt.cn.rentcar.activity.ChargeDescriptionActivity target, Object source) {
    android.view.View view;
    target.titleTv = ((android.widget.TextView) finder.findRequiredView(source, 2131558570, "field 'toptitle'"));
    target.recyclerView = ((com.jcodecraeer.xrecyclerview.XRecyclerView) finder.findRequiredView(source, 2131558548, "field 'xRecyclerView'"));
    // This view is only looked up to attach the click listener, not stored in a field;
    // target.onClick then decides by the clicked view's id what happens.
    view = finder.findRequiredView(source, 2131558569, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  public static void reset(zl.fszl.yt.cn.rentcar.activity.ChargeDescriptionActivity target) {
    target.titleTv = null;
    target.recyclerView = null;
  }
}
