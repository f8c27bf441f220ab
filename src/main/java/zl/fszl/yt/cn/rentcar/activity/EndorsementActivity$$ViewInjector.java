/*
 * Copies views found in source into EndorsementActivity's fields and attaches click listeners that
 * forward to its onClick; reset sets the same fields back to null. The activity calls inject
 * before it uses those fields, and its network callbacks treat a null emptyView as a sign that
 * reset has already run.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class EndorsementActivity$$ViewInjector {
  public static void inject(Finder finder, final zl.fszl.yt.cn.rentcar.activity.EndorsementActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558570, "field 'toptitle'");
    target.titleView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131558548, "field 'mRecylerView'");
    target.recyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView) view;
    // This view is stored as emptyView and also made clickable, so the empty state doubles as a
    // retry button.
    view = finder.findRequiredView(source, 2131558642, "field 'linearNoendorsement' and method 'onClick'");
    target.emptyView = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131558569, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(zl.fszl.yt.cn.rentcar.activity.EndorsementActivity target) {
    target.titleView = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
