/*
 * Binds PwdActivity's view fields by numeric resource id and sends clicks on the back view and the
 * submit button to the activity's onClick. Butter Knife's findRequiredView throws if a required id
 * is missing, so this must run after setContentView. reset clears the fields again.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PwdActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, PwdActivity target, Object source)
  {
    // The back view is both stored as backButton and made a click target, so one lookup feeds
    // both.
    View view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
    target.backButton = ((ImageView)view);
    view.setOnClickListener(new PwdActivity$$ViewInjector$1(target));
    target.titleText = ((TextView)finder.findRequiredView(source, 2131558570, "field 'toptitle'"));
    target.recordText = ((TextView)finder.findRequiredView(source, 2131558571, "field 'faultrecoad'"));
    target.newPwdInput = ((EditText)finder.findRequiredView(source, 2131558796, "field 'etPwd1'"));
    target.confirmPwdInput = ((EditText)finder.findRequiredView(source, 2131558797, "field 'etPwd2'"));
    // The same local is reused for the submit button, which also gets a field and a listener.
    view = finder.findRequiredView(source, 2131558649, "field 'btUse' and method 'onClick'");
    target.submitButton = ((Button)view);
    view.setOnClickListener(new PwdActivity$$ViewInjector$2(target));
  }
  
  /**
   * Clears the field references only; the click listeners stay on the views.
   */
  public static void reset(PwdActivity target)
  {
    target.backButton = null;
    target.titleText = null;
    target.recordText = null;
    target.newPwdInput = null;
    target.confirmPwdInput = null;
    target.submitButton = null;
  }
}
