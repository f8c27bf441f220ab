/*
 * Looks up the activity's header text view and list by id and stores them in its fields, then
 * routes clicks on a third view to the activity's onClick; reset nulls both stored fields. Each
 * lookup fails if no view with that id exists.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AgreementActivity$$ViewInjector {
  public static void inject(Finder finder, final AgreementActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558570, "field 'toptitle'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, 2131558548, "field 'xRecyclerView'");
    target.recyclerView = (XRecyclerView) view;
    // This view is not stored in a field; only its click listener keeps a reference to the target.
    view = finder.findRequiredView(source, 2131558569, "method 'onClick'");
    view.setOnClickListener(
      new AgreementActivity$$ViewInjector$1(target)
    );
  }

  public static void reset(AgreementActivity target) {
    target.titleView = null;
    target.recyclerView = null;
  }
}
