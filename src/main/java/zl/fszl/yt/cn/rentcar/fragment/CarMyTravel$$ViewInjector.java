/*
 * Binds CarMyTravel's views after its layout is set. It looks up three required views by id, casts
 * them into the activity's fields, and sends clicks on the no-data layout and the close button to
 * the activity's onClick through CarMyTravelClickListener. reset nulls those fields again.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import zl.fszl.yt.cn.rentcar.R;

// ButterKnife 按类名查找此注入类
public class CarMyTravel$$ViewInjector {
  public static void inject(Finder finder, final CarMyTravel target, Object source) {
    View view;
    // ll_mylist is cast to TextView, so the layout must declare it as a TextView or this cast
    // throws.
    view = finder.findRequiredView(source, R.id.ll_mylist, "field 'llMylist'");
    target.mylistView = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleTv'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_title, "field 'llNoInfo'");
    target.noInfoLayout = (LinearLayout) view;
    // view still refers to no_title here, so this listener goes on the no-data layout and makes it
    // a retry button.
    view.setOnClickListener(new CarMyTravelClickListener(target));
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new CarMyTravelClickListener(target));
  }

  /**
   * Only the fields are cleared; listeners stay on the views.
   */
  public static void reset(CarMyTravel target) {
    target.mylistView = null;
    target.titleView = null;
    target.noInfoLayout = null;
  }
}
