/*
 * Binds BillDetailsActivity's header and invoice detail views by numeric id through the Finder,
 * casting each to its field's type, and attaches a click listener only to the back view. reset
 * clears the same ten fields, so the activity stops holding the views.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class BillDetailsActivity$$ViewInjector {
  // Binds the layout's views to the activity's fields and wires the click handler.
  public static void inject(Finder finder, final zl.fszl.yt.cn.rentcar.activity.BillDetailsActivity target, Object source) {
    View view;
    // Only back is clickable, which is why the activity's onClick can finish without checking the
    // view id.
    view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
    target.back = (ImageView) view;
    view.setOnClickListener(new BillDetailsActivity$$ViewInjector$1(target));
    view = finder.findRequiredView(source, 2131558570, "field 'toptitle'");
    target.toptitle = (TextView) view;
    view = finder.findRequiredView(source, 2131558571, "field 'faultrecoad'");
    target.faultrecoad = (TextView) view;
    view = finder.findRequiredView(source, 2131558573, "field 'tvBillDetailsNameTel'");
    target.tvBillDetailsNameTel = (TextView) view;
    view = finder.findRequiredView(source, 2131558574, "field 'tvBillDetailsAddress'");
    target.tvBillDetailsAddress = (TextView) view;
    view = finder.findRequiredView(source, 2131558575, "field 'tvBillDetailsTitle'");
    target.tvBillDetailsTitle = (TextView) view;
    view = finder.findRequiredView(source, 2131558576, "field 'tvBillDetailsContent'");
    target.tvBillDetailsContent = (TextView) view;
    view = finder.findRequiredView(source, 2131558577, "field 'tvBillDetailsMoney'");
    target.tvBillDetailsMoney = (TextView) view;
    view = finder.findRequiredView(source, 2131558578, "field 'tvBillDetailsTime'");
    target.tvBillDetailsTime = (TextView) view;
    // Bound last; since findRequiredView throws on the first absent id, the order only affects
    // which missing view is reported.
    view = finder.findRequiredView(source, 2131558572, "field 'tvBillDetailsStatus'");
    target.tvBillDetailsStatus = (TextView) view;
  }

  /**
   * Nulls each field inject set; the listener on back stays attached to the view.
   */
  public static void reset(zl.fszl.yt.cn.rentcar.activity.BillDetailsActivity target) {
    target.back = null;
    target.toptitle = null;
    target.faultrecoad = null;
    target.tvBillDetailsNameTel = null;
    target.tvBillDetailsAddress = null;
    target.tvBillDetailsTitle = null;
    target.tvBillDetailsContent = null;
    target.tvBillDetailsMoney = null;
    target.tvBillDetailsTime = null;
    target.tvBillDetailsStatus = null;
  }
}
