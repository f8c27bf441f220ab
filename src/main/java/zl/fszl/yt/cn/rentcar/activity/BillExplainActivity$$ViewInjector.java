/*
 * Binds BillExplainActivity's back icon, title and faultrecoad views by numeric id; only back
 * forwards clicks to the activity, and reset nulls all three fields.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class BillExplainActivity$$ViewInjector {
  // Binds the layout's views to the activity's fields and wires the click handler.
  public static void inject(Finder finder, final zl.fszl.yt.cn.rentcar.activity.BillExplainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
    target.back = (ImageView) view;
    view.setOnClickListener(new BillExplainActivity$$ViewInjector$1(target));
    view = finder.findRequiredView(source, 2131558570, "field 'toptitle'");
    target.toptitle = (TextView) view;
    view = finder.findRequiredView(source, 2131558571, "field 'faultrecoad'");
    target.faultrecoad = (TextView) view;
  }

  /**
   * Only the field references are dropped; the listener stays on the back view.
   */
  public static void reset(zl.fszl.yt.cn.rentcar.activity.BillExplainActivity target) {
    target.back = null;
    target.toptitle = null;
    target.faultrecoad = null;
  }
}
