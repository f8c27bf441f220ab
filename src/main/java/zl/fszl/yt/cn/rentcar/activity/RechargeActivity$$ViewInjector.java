/*
 * Binds RechargeActivity's views from a layout source to its package-private fields and sends
 * clicks on the back and recharge views to the activity's single onClick handler. inject must run
 * after the content view is set, because every lookup is required. reset clears the same fields so
 * the activity drops its view references when it is destroyed.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import zl.fszl.yt.cn.rentcar.R;

public class RechargeActivity$$ViewInjector {
    /**
     * Each findRequiredView call looks up one id in source. The description string names the field
     * and method for the error raised when that id is missing, so a layout lacking any of these
     * ids stops injection at that view.
     */
    public static void inject(Finder finder, final RechargeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.backButton = (ImageView) view;
        // Both listeners pass the clicked view itself along, so onClick tells back from recharge
        // by the view's id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0) {

                        target.onClick(p0);
                    }
                });
        target.titleText = (TextView) finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
        target.faultRecordText = (TextView) finder.findRequiredView(source, R.id.faultrecoad, "field 'faultrecoad'");
        // The two radio buttons and their group are stored separately because the activity
        // compares each button's id with the group's checked id to pick a payment path.
        target.wxRadioButton = (RadioButton) finder.findRequiredView(source, R.id.radiobutton2, "field 'radiobutton2'");
        target.alipayRadioButton = (RadioButton) finder.findRequiredView(source, R.id.radiobutton3, "field 'radiobutton3'");
        target.payTypeGroup = (RadioGroup) finder.findRequiredView(source, R.id.radiogroup1, "field 'radiogroup1'");
        target.moneyInput = (EditText) finder.findRequiredView(source, R.id.etZfbMoney, "field 'etZfbMoney'");
        view = finder.findRequiredView(source, R.id.btRecharge, "field 'btRecharge' and method 'onClick'");
        target.rechargeButton = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0) {

                        target.onClick(p0);
                    }
                });
        target.balanceText = (TextView) finder.findRequiredView(source, R.id.tvRecharge, "field 'tvRecharge'");
        target.typeLabel = (TextView) finder.findRequiredView(source, R.id.mRechargeType, "field 'mRechargeType'");
        target.tipsText = (TextView) finder.findRequiredView(source, R.id.mRechargeTips, "field 'mRechargeTips'");
    }

    /**
     * Nulls exactly the fields inject assigned. The click listeners already set on the views are
     * left in place.
     */
    public static void reset(RechargeActivity target) {
        target.backButton = null;
        target.titleText = null;
        target.faultRecordText = null;
        target.wxRadioButton = null;
        target.alipayRadioButton = null;
        target.payTypeGroup = null;
        target.moneyInput = null;
        target.rechargeButton = null;
        target.balanceText = null;
        target.typeLabel = null;
        target.tipsText = null;
    }
}
