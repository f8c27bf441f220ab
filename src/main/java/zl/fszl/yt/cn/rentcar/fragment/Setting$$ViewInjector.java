/*
 * Binds the Setting screen. Four TextViews (about us, feedback, valuation, familiar) are stored in
 * Setting's fields and also send clicks to Setting.onClick. versionNumber and edition are stored
 * only, and the back button and user-message row get listeners without being stored. Every lookup
 * is required, so a layout without any of these ids fails inside inject. reset nulls the six
 * stored fields and leaves the listeners in place.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import zl.fszl.yt.cn.rentcar.R;

public class Setting$$ViewInjector {
  public static void inject(Finder finder, final Setting target, Object source) {
    View view;
    // One lookup serves both the field and the listener, as the description string shows.
    view = finder.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onClick'");
    target.aboutUs = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // rl_valuation and rl_familiar are cast to TextView, so in the setting layout these ids must
    // be TextViews or the cast throws a ClassCastException.
    view = finder.findRequiredView(source, R.id.rl_valuation, "field 'rlValuation' and method 'onClick'");
    target.rlValuation = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_familiar, "field 'rlFamiliar' and method 'onClick'");
    target.rlFamiliar = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.version_number, "field 'versionNumber'");
    target.versionNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.edition, "field 'edition'");
    target.edition = (TextView) view;
    // Each listener captures target, so a click always reaches the Setting instance passed to
    // inject.
    view = finder.findRequiredView(source, R.id.btn_back_round, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_userMessage, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  public static void reset(Setting target) {
    target.aboutUs = null;
    target.feedback = null;
    target.rlValuation = null;
    target.rlFamiliar = null;
    target.versionNumber = null;
    target.edition = null;
  }
}
