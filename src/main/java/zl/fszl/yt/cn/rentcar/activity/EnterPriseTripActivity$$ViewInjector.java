/*
 * Fills EnterPriseTripActivity's title, tab and pager fields from source and forwards clicks on
 * one more view to its onClick; reset nulls those three fields. The quoted names are only
 * descriptions and may differ from the target fields, as tabLayout does from tabs.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class EnterPriseTripActivity$$ViewInjector {
  public static void inject(Finder finder, final zl.fszl.yt.cn.rentcar.activity.EnterPriseTripActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558570, "field 'mTitleTv'");
    target.mTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131558644, "field 'tabLayout'");
    target.tabs = (android.support.design.widget.TabLayout) view;
    view = finder.findRequiredView(source, 2131558645, "field 'viewPager'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
    // No field is kept for this view; only its listener is attached.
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

  public static void reset(zl.fszl.yt.cn.rentcar.activity.EnterPriseTripActivity target) {
    target.mTitleTv = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
