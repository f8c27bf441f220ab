/*
 * Binds ForgetActivity's seven view fields to views found in the source, and routes clicks on the
 * back icon, the send-code label and the submit button to the activity's single onClick, which
 * tells them apart by view id; reset clears the same fields.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

// Looked up by name by ButterKnife.inject
public class ForgetActivity$$ViewInjector {
  /**
   * Each findRequiredView call takes a view id and a text naming the field and method, which
   * ButterKnife uses in its failure message if no such view exists. All three listeners capture
   * the same target.
   */
  public static void inject(ButterKnife.Finder finder, final ForgetActivity target, Object source) {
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
    target.faultRecordView = (TextView) finder.findRequiredView(source, 2131558571, "field 'faultrecoad'");
    target.mobileInput = (EditText) finder.findRequiredView(source, 2131558646, "field 'loginEtMobile'");
    target.codeInput = (EditText) finder.findRequiredView(source, 2131558647, "field 'loginEtCode'");
    // This is a TextView, yet it is clickable; the countdown in ForgetActivity toggles its enabled
    // state to block repeat requests.
    view = finder.findRequiredView(source, 2131558648, "field 'tvCode' and method 'onClick'");
    target.sendCodeView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131558649, "field 'btUse' and method 'onClick'");
    target.submitButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls exactly the fields inject assigned. ForgetActivity calls this from onDestroy, so a
   * countdown tick that still runs afterwards sees sendCodeView as null and stops.
   */
  public static void reset(ForgetActivity target) {
    target.backImage = null;
    target.titleView = null;
    target.faultRecordView = null;
    target.mobileInput = null;
    target.codeInput = null;
    target.sendCodeView = null;
    target.submitButton = null;
  }
}
