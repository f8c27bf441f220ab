/*
 * Binds the feedback screen's views to fields of a FeedBackActivity and routes taps on the back
 * and submit views through listeners to FeedBackActivity.onClick. reset nulls the same six fields.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class FeedBackActivity$$ViewInjector {
  public static void inject(Finder finder, final FeedBackActivity target, Object source) {
    View view;
    // Every lookup is required, so a layout that lacks any of these ids fails during inject
    // instead of leaving a null field; the casts assume the view types the fields declare.
    view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(
      new FeedBackBackClickListener(target)
    );
    target.titleView = (TextView) finder.findRequiredView(source, 2131558570, "field 'toptitle'");
    target.faultRecordView = (TextView) finder.findRequiredView(source, 2131558571, "field 'faultrecoad'");
    target.feedbackInput = (EditText) finder.findRequiredView(source, 2131558651, "field 'feedbackEtOpinion'");
    target.wordCountView = (TextView) finder.findRequiredView(source, 2131558652, "field 'feedbackTvWords'");
    view = finder.findRequiredView(source, 2131558653, "field 'feedbackBtnSubmit' and method 'onClick'");
    target.submitButton = (Button) view;
    view.setOnClickListener(
      new FeedBackSubmitClickListener(target)
    );
  }

  /**
   * Drops every view reference that inject assigned.
   */
  public static void reset(FeedBackActivity target) {
    target.backButton = null;
    target.titleView = null;
    target.faultRecordView = null;
    target.feedbackInput = null;
    target.wordCountView = null;
    target.submitButton = null;
  }
}
