/*
 * Binds DistinctActivity's views through ButterKnife's Finder: each findRequiredView result is
 * cast to its widget type and stored in the matching target field, and the back view also gets the
 * click forwarder. reset nulls the same four fields so the activity drops its view references;
 * recyclerView is never bound here.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import zl.fszl.yt.cn.rentcar.R;

public class DistinctActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DistinctActivity target, Object source) {
    View view;
    // The description string names the field and method for ButterKnife's error message if
    // R.id.back is missing from the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(
      new DistinctActivity$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.faultrecoad, "field 'faultrecoad'");
    target.faultRecordView = (TextView) view;
    view = finder.findRequiredView(source, R.id.mTipsTv, "field 'mTipsTv'");
    target.tipsView = (TextView) view;
  }

  public static void reset(DistinctActivity target) {
    target.backButton = null;
    target.titleView = null;
    target.faultRecordView = null;
    target.tipsView = null;
  }
}
