/*
 * Looks up CarSelectActivity's title, list and no-info views in a source and stores them in the
 * activity's fields. It also attaches click forwarders to the no-info layout and the title bar's
 * left view. ButterKnife.inject(this) in the activity's onCreate reaches inject after
 * setContentView, so the views already exist; reset nulls the same three fields.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import zl.fszl.yt.cn.rentcar.R;

public class CarSelectActivity$$ViewInjector {

  /**
   * Bind views and methods in the specified {@link Activity}.
   *
   * @param finder The object to search for views.
   * @param target The {@link Activity} to inspect.
   */
  public static void inject(final Finder finder, final CarSelectActivity target,
      Object source) {

    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // lacking any of these ids stops injection; the description text only feeds that message.
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title,
        "field 'tvTitle'");
    target.recyclerView = (XRecyclerView) finder.findRequiredView(source, R.id.xRecyclerView, "field 'xRecyclerView'");
    View view;
    view = finder.findRequiredView(source, R.id.ll_no_info, "field 'llNoInfo' and method 'OnClick'");
    target.noInfoLayout = (LinearLayout) view;
    view.setOnClickListener(new CarSelectActivity$$ViewInjector$1(target));

    view = finder.findRequiredView(source, R.id.title_bar_left, "method 'OnClick'");
    view.setOnClickListener(new CarSelectActivity$$ViewInjector$2(target));
  }

  /**
   * Reset all the injected view fields in the specified {@link Activity}.
   *
   * @param target The {@link Activity} to be reset.
   */
  public static void reset(final CarSelectActivity target) {

    target.titleView = null;
    target.recyclerView = null;
    target.noInfoLayout = null;
  }
}
