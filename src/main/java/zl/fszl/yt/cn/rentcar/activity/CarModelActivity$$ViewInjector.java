/*
 * Binds CarModelActivity's view fields to views found in the given source by resource id, and
 * sends clicks on the back view to the activity's onClick through a ViewInjectorClickListener.
 * reset clears the same five fields.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import zl.fszl.yt.cn.rentcar.view.SunBabyLoadingView;

public class CarModelActivity$$ViewInjector {
  public static void inject(Finder finder, final CarModelActivity target, Object source) {
    View view;
    // The third argument only describes the binding, for the error ButterKnife raises when this
    // required view is absent from the source.
    view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(new ViewInjectorClickListener(target));
    target.tvTitle = (TextView) finder.findRequiredView(source, 2131558570, "field 'toptitle'");
    target.faultRecord = (TextView) finder.findRequiredView(source, 2131558571, "field 'faultrecoad'");
    target.lvCarList = (XRecyclerView) finder.findRequiredView(source, 2131558595, "field 'listviewModel'");
    target.loadView = (SunBabyLoadingView) finder.findRequiredView(source, 2131558552, "field 'sun'");
  }

  /**
   * Nulls each field that inject set, so the activity stops holding its views; CarModelActivity
   * calls this from onDestroy.
   */
  public static void reset(CarModelActivity target) {
    target.backButton = null;
    target.tvTitle = null;
    target.faultRecord = null;
    target.lvCarList = null;
    target.loadView = null;
  }
}
