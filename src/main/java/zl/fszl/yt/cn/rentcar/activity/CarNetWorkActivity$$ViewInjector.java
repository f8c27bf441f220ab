/*
 * Binds the four view fields of CarNetWorkActivity to views looked up by resource id in the given
 * source, and routes clicks on the back view to the activity's onClick; reset later clears the
 * same four fields.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public  class CarNetWorkActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final zl.fszl.yt.cn.rentcar.activity.CarNetWorkActivity target, Object source) {
    View view;
    // The description string names the bound field and method for the error reported when no view
    // with this id exists.
    view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
           View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131558570, "field 'toptitle'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, 2131558571, "field 'faultrecoad'");
    target.faultRecordView = (TextView) view;
    view = finder.findRequiredView(source, 2131558597, "field 'actSearch'");
    target.searchEdit = (EditText) view;
  }

  /**
   * Reached through ButterKnife.reset in the activity's onDestroy, so the destroyed activity stops
   * referencing its views.
   */
  public static void reset(zl.fszl.yt.cn.rentcar.activity.CarNetWorkActivity target) {
    target.backButton = null;
    target.titleView = null;
    target.faultRecordView = null;
    target.searchEdit = null;
  }
}
