/*
 * Binds the question list screen's views. The back icon is stored and given a listener that calls
 * goBack, while the title and right title views are only stored. reset nulls all three, and
 * onDestroy triggers it through ButterKnife.reset.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;

public class FamiliarActivity$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final zl.fszl.yt.cn.rentcar.activity.FamiliarActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(new FamiliarActivity$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'toptitle'");
    target.toptitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'faultrecoad'");
    target.recordView = (TextView) view;
  }

  public static void reset(zl.fszl.yt.cn.rentcar.activity.FamiliarActivity target) {
    target.backButton = null;
    target.toptitle = null;
    target.recordView = null;
  }
}
