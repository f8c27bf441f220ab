/*
 * Binds CarCommit_card's views: inject looks each view up by id, stores three as TextView fields
 * and gives all four a listener that forwards to onClick; reset clears the stored fields.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CarCommit_card$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, CarCommit_card activity, Object source)
  {
    // findRequiredView throws with the given description when the view is absent, so a layout
    // lacking any of these ids stops binding here.
    View view = finder.findRequiredView(source, 2131558893, "field 'btUploadIDcard' and method 'onClick'");
    activity.btUploadIDcard = ((TextView)view);
    view.setOnClickListener(new CarCommit_card$$ViewInjector$1(activity));
    view = finder.findRequiredView(source, 2131558894, "field 'btUploadDriverCard' and method 'onClick'");
    activity.btUploadDriverCard = ((TextView)view);
    view.setOnClickListener(new CarCommit_card$$ViewInjector$2(activity));
    view = finder.findRequiredView(source, 2131558895, "field 'btUploadMyselfCard' and method 'onClick'");
    activity.btUploadMyselfCard = ((TextView)view);
    view.setOnClickListener(new CarCommit_card$$ViewInjector$3(activity));
    // This view is not stored in a field, only given the click forwarder.
    finder.findRequiredView(source, 2131558569, "method 'onClick'").setOnClickListener(new CarCommit_card$$ViewInjector$4(activity));
  }
  
  public static void reset(CarCommit_card activity)
  {
    // Clearing drops references to the views of a destroyed layout; the fourth view needs no
    // clearing because it was never stored.
    activity.btUploadIDcard = null;
    activity.btUploadDriverCard = null;
    activity.btUploadMyselfCard = null;
  }
}
