/*
 * Binds MainActivity's view fields to the views found by id in the given source, and sends clicks
 * on back and llLogo to MainActivity.onClick. reset clears the same fields. MainActivity.onCreate
 * reaches inject through ButterKnife.inject, and onDestroy reaches reset through
 * ButterKnife.reset. The fields are therefore usable only between those two calls.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import zl.fszl.yt.cn.rentcar.view.CircleImageView;

public class MainActivity$$ViewInjector {
  public static void inject(Finder finder, final zl.fszl.yt.cn.rentcar.activity.MainActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when no view has that id, so every field
    // set here is non-null once inject returns.
    view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
    target.back = (ImageView) view;
    // Both clickable views share one handler, and MainActivity.onClick tells them apart by view
    // id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.drawerlayout = (DrawerLayout) finder.findRequiredView(source, 2131558711, "field 'drawerlayout'");
    target.leftLayout = (RelativeLayout) finder.findRequiredView(source, 2131558465, "field 'leftLayout'");
    target.showitem = (ListView) finder.findRequiredView(source, 2131558717, "field 'showitem'");
    view = finder.findRequiredView(source, 2131558714, "field 'llLogo' and method 'onClick'");
    target.llLogo = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.tvLogin = (TextView) finder.findRequiredView(source, 2131558716, "field 'tvLogin'");
    target.toptitle = (TextView) finder.findRequiredView(source, 2131558570, "field 'toptitle'");
    target.changepage = (FrameLayout) finder.findRequiredView(source, 2131558713, "field 'changepage'");
    target.main = (LinearLayout) finder.findRequiredView(source, 2131558712, "field 'main'");
    target.logo = (CircleImageView) finder.findRequiredView(source, 2131558715, "field 'logo'");
    target.guideOne = (RelativeLayout) finder.findRequiredView(source, 2131558718, "field 'guideOne'");
    target.guideTwo = (RelativeLayout) finder.findRequiredView(source, 2131558723, "field 'guideTwo'");
  }

  /**
   * Must null exactly the fields inject sets, so a binding added above needs a matching line here.
   */
  public static void reset(zl.fszl.yt.cn.rentcar.activity.MainActivity target) {
    target.back = null;
    target.drawerlayout = null;
    target.leftLayout = null;
    target.showitem = null;
    target.llLogo = null;
    target.tvLogin = null;
    target.toptitle = null;
    target.changepage = null;
    target.main = null;
    target.logo = null;
    target.guideOne = null;
    target.guideTwo = null;
  }
}
