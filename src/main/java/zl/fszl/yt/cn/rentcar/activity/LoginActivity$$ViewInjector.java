/*
 * Binds LoginActivity's widget fields to views found through a ButterKnife Finder, and wires five
 * of them to the activity's single onClick handler. inject must run before any of these fields is
 * used. reset then nulls every field so the activity stops holding the views.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class LoginActivity$$ViewInjector {
    /**
     * Every lookup uses findRequiredView, so an id that is absent from the source makes injection
     * throw instead of leaving a field null. The quoted text names the field and method for that
     * error. Each clickable view gets its own listener class, and all of them end in
     * target.onClick, which tells the views apart by id.
     */
    public static void inject(Finder finder, LoginActivity target, Object source) {
        target.phoneInput = (EditText) finder.findRequiredView(source, 2131558646, "field 'loginEtMobile'");
        target.codeInput = (EditText) finder.findRequiredView(source, 2131558647, "field 'loginEtCode'");
        View view = finder.findRequiredView(source, 2131558648, "field 'tvCode' and method 'onClick'");
        target.getCodeView = (TextView) view;
        view.setOnClickListener(new LoginActivity$$ViewInjector$1(target));
        view = finder.findRequiredView(source, 2131558649, "field 'btUse' and method 'onClick'");
        target.loginButton = (Button) view;
        view.setOnClickListener(new LoginActivity$$ViewInjector$2(target));
        view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
        target.backButton = (ImageView) view;
        view.setOnClickListener(new LoginActivity$$ViewInjector$3(target));
        view = finder.findRequiredView(source, 2131558571, "field 'faultrecoad' and method 'onClick'");
        target.registerText = (TextView) view;
        view.setOnClickListener(new LoginActivity$$ViewInjector$4(target));
        view = finder.findRequiredView(source, 2131558710, "field 'fast' and method 'onClick'");
        target.fastText = (TextView) view;
        view.setOnClickListener(new LoginActivity$$ViewInjector$5(target));
        target.titleText = (TextView) finder.findRequiredView(source, 2131558570, "field 'toptitle'");
    }

    /**
     * Clears exactly the eight fields that inject sets. The click listeners already attached to
     * the views are not removed.
     */
    public static void reset(LoginActivity target) {
        target.phoneInput = null;
        target.codeInput = null;
        target.getCodeView = null;
        target.loginButton = null;
        target.backButton = null;
        target.registerText = null;
        target.fastText = null;
        target.titleText = null;
    }
}
