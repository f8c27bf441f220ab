/*
 * Binds RegistertActivity's views to its fields and sends clicks on the back, get-code, register
 * and agreement views to the activity's onClick. The agreement view gets a listener but no field,
 * so reset nulls only the nine stored fields.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import zl.fszl.yt.cn.rentcar.R;

public class RegistertActivity$$ViewInjector {
    /**
     * Every lookup is required, so the layout must contain each id. A missing one aborts injection
     * with an error naming the field or method given in the description string.
     */
    public static void inject(Finder finder, final RegistertActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.backButton = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0) {

                        target.onClick(p0);
                    }
                });
        target.titleText = (TextView) finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
        target.faultRecordText = (TextView) finder.findRequiredView(source, R.id.faultrecoad, "field 'faultrecoad'");
        target.mobileInput = (EditText) finder.findRequiredView(source, R.id.loginEtMobile, "field 'loginEtMobile'");
        target.passwordInput = (EditText) finder.findRequiredView(source, R.id.loginEtPwd, "field 'loginEtPwd'");
        target.codeInput = (EditText) finder.findRequiredView(source, R.id.loginEtCode, "field 'loginEtCode'");
        // getCodeButton is a TextView used as a button. Its enabled state and text are later
        // driven by the activity's countdown.
        view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onClick'");
        target.getCodeButton = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0) {

                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btUse, "field 'btUse' and method 'onClick'");
        target.registerButton = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0) {

                        target.onClick(p0);
                    }
                });
        // The checkbox gets no listener here. The activity attaches one in initDeviceId to enable
        // or disable the register button.
        target.agreeCheckBox = (CheckBox) finder.findRequiredView(source, R.id.cbAgree, "field 'cbAgree'");
        // Only a click listener is bound for tvAgreement, because onClick opens the agreement
        // screen by matching its id.
        view = finder.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0) {

                        target.onClick(p0);
                    }
                });
    }

    /**
     * Leaves the click listeners attached to the views.
     */
    public static void reset(RegistertActivity target) {
        target.backButton = null;
        target.titleText = null;
        target.faultRecordText = null;
        target.mobileInput = null;
        target.passwordInput = null;
        target.codeInput = null;
        target.getCodeButton = null;
        target.registerButton = null;
        target.agreeCheckBox = null;
    }
}
