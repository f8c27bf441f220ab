/*
 * Binds PeccancyDetailActivity's TextView fields to views looked up by numeric resource id and
 * attaches the four click forwarders, all of which end in the activity's single onClick. inject
 * must run after the content view is set, because Butter Knife's findRequiredView throws when an
 * id is not found, and the quoted description goes into that error message. reset undoes only the
 * field assignments.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PeccancyDetailActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, PeccancyDetailActivity target, Object source)
  {
    target.timeText = ((TextView)finder.findRequiredView(source, 2131558787, "field 'tvTimeInfo'"));
    // One local view serves each view that needs both a field and a listener, so the cast and
    // setOnClickListener act on the same lookup.
    View view = finder.findRequiredView(source, 2131558788, "field 'tvState' and method 'onClick'");
    target.stateText = ((TextView)view);
    view.setOnClickListener(new PeccancyDetailActivity$$ViewInjector$1(target));
    target.addressText = ((TextView)finder.findRequiredView(source, 2131558789, "field 'tvAddress'"));
    target.actionText = ((TextView)finder.findRequiredView(source, 2131558790, "field 'tvAction'"));
    target.moneyText = ((TextView)finder.findRequiredView(source, 2131558791, "field 'tvMoney'"));
    target.scoreText = ((TextView)finder.findRequiredView(source, 2131558793, "field 'tvScoreInfo'"));
    view = finder.findRequiredView(source, 2131558795, "field 'tvApplicationAgent' and method 'onClick'");
    target.agentText = ((TextView)view);
    view.setOnClickListener(new PeccancyDetailActivity$$ViewInjector$2(target));
    target.titleText = ((TextView)finder.findRequiredView(source, 2131558570, "field 'tvTitle'"));
    view = finder.findRequiredView(source, 2131558794, "field 'tvDone' and method 'onClick'");
    target.doneText = ((TextView)view);
    view.setOnClickListener(new PeccancyDetailActivity$$ViewInjector$3(target));
    // This view only gets a click listener and is stored in no field, so reset has nothing to
    // clear for it.
    finder.findRequiredView(source, 2131558569, "method 'onClick'").setOnClickListener(new PeccancyDetailActivity$$ViewInjector$4(target));
  }
  
  /**
   * Nulls every bound field so the activity stops referencing its views; the listeners set in
   * inject stay attached to the views.
   */
  public static void reset(PeccancyDetailActivity target)
  {
    target.timeText = null;
    target.stateText = null;
    target.addressText = null;
    target.actionText = null;
    target.moneyText = null;
    target.scoreText = null;
    target.agentText = null;
    target.titleText = null;
    target.doneText = null;
  }
}
