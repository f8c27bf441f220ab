/*
 * Binds HistoryActivity's back icon, title, header label, list and empty-state layout. The back
 * icon and the header label are wired to the activity's onClick. reset nulls all five fields
 * again.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

// Looked up by name by ButterKnife.inject
public class HistoryActivity$$ViewInjector {
  /**
   * The target captured by both listeners is the activity itself, so clicks go to
   * HistoryActivity.onClick, which switches on the view id.
   */
  public static void inject(ButterKnife.Finder finder, final HistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
    target.backImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.titleView = (TextView) finder.findRequiredView(source, 2131558570, "field 'toptitle'");
    // Unlike in ForgetActivity's binder, this label gets a click listener; its clicks reach
    // onClick, whose switch acts only on the back id.
    view = finder.findRequiredView(source, 2131558571, "field 'faultrecoad' and method 'onClick'");
    target.faultRecordView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.historyList = (ListView) finder.findRequiredView(source, 2131558662, "field 'listviewHistory'");
    target.emptyLayout = (LinearLayout) finder.findRequiredView(source, 2131558663, "field 'lrHistory'");
  }

  /**
   * Nulls every field that inject assigned, in the same order.
   */
  public static void reset(HistoryActivity target) {
    target.backImage = null;
    target.titleView = null;
    target.faultRecordView = null;
    target.historyList = null;
    target.emptyLayout = null;
  }
}
