/*
 * Binds the quick-login screen's views to fields of a FastActivity and wires its three clickable
 * views to listeners that forward into FastActivity.onClick. reset clears those same fields again.
 * inject must run after the layout is set, because every lookup is required and each cast assumes
 * the view type that the field declares.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class FastActivity$$ViewInjector {
  public static void inject(Finder finder, final FastActivity target, Object source) {
    View view;
    // Each required lookup fails when the id is absent instead of returning null, and the
    // description string names the field and method for that error.
    view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(
      new FastBackClickListener(target)
    );
    target.titleView = (TextView) finder.findRequiredView(source, 2131558570, "field 'toptitle'");
    target.faultRecordView = (TextView) finder.findRequiredView(source, 2131558571, "field 'faultrecoad'");
    target.phoneInput = (EditText) finder.findRequiredView(source, 2131558646, "field 'loginEtMobile'");
    target.codeInput = (EditText) finder.findRequiredView(source, 2131558647, "field 'loginEtCode'");
    view = finder.findRequiredView(source, 2131558648, "field 'tvCode' and method 'onClick'");
    target.codeButton = (TextView) view;
    view.setOnClickListener(
      new FastCodeClickListener(target)
    );
    view = finder.findRequiredView(source, 2131558649, "field 'btUse' and method 'onClick'");
    target.loginButton = (Button) view;
    view.setOnClickListener(
      new FastLoginClickListener(target)
    );
    target.agreeBox = (CheckBox) finder.findRequiredView(source, 2131558650, "field 'cbAgree'");
  }

  /**
   * Nulls every field set by inject so the views are not held after teardown; FastActivity calls
   * it through ButterKnife.reset in onDestroy.
   */
  public static void reset(FastActivity target) {
    target.backButton = null;
    target.titleView = null;
    target.faultRecordView = null;
    target.phoneInput = null;
    target.codeInput = null;
    target.codeButton = null;
    target.loginButton = null;
    target.agreeBox = null;
  }
}
