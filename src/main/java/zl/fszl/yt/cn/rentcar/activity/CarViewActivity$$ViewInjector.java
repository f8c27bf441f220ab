/*
 * Binds CarViewActivity's title text, upload button and image view from a source. Clicks on the
 * button, the image view, the title bar's left view and tv_title_press go to the activity's
 * onClick through four forwarders. ButterKnife.inject(this) in onCreate runs inject after
 * setContentView; reset, called from onDestroy, nulls the three fields but leaves the listeners on
 * the views.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import zl.fszl.yt.cn.rentcar.R;

public class CarViewActivity$$ViewInjector {

  /**
   * Bind views and methods in the specified {@link Activity}.
   *
   * @param finder The object to search for views.
   * @param target The {@link Activity} to inspect.
   */
  public static void inject(final Finder finder, final CarViewActivity target,
      Object source) {

    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title,
        "field 'mTitleTV'");
    View view;
    // One lookup serves both the field and its listener, so the cast view and the clicked view are
    // the same object.
    view = finder.findRequiredView(source, R.id.btn_upload, "field 'mUpLoadBtn' and method 'onClick'");
    target.uploadButton = (Button) view;
    view.setOnClickListener(new CarViewActivity$$ViewInjector$1(target));

    view = finder.findRequiredView(source, R.id.img_fileimg, "field 'imgView' and method 'onClick'");
    target.imageView = (ImageView) view;
    view.setOnClickListener(new CarViewActivity$$ViewInjector$2(target));

    view = finder.findRequiredView(source, R.id.title_bar_left, "method 'onClick'");
    view.setOnClickListener(new CarViewActivity$$ViewInjector$3(target));

    view = finder.findRequiredView(source, R.id.tv_title_press, "method 'onClick'");
    view.setOnClickListener(new CarViewActivity$$ViewInjector$4(target));
  }

  /**
   * Reset all the injected view fields in the specified {@link Activity}.
   *
   * @param target The {@link Activity} to be reset.
   */
  public static void reset(final CarViewActivity target) {

    target.titleView = null;
    target.uploadButton = null;
    target.imageView = null;
  }
}
