/*
 * Binds the payment screen's views to the fields of a PayActivity and routes its clicks back to
 * that activity. inject looks up each required view in the source through the ButterKnife Finder,
 * casts it to the field's widget type and stores it on the activity. For five of the views (back,
 * faultRecord, btPay, couponView, payErrorView) it also attaches a listener that calls
 * activity.onClick. reset clears the same fifteen fields again, so the two methods must stay in
 * step whenever a field is added or removed.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class PayActivity$$ViewInjector {

    /**
     * findRequiredView fails with an exception when the id is not in the inflated layout, and the
     * quoted text names the field in that message. Each cast throws ClassCastException if the
     * layout declares a different widget type, so inject must run after setContentView.
     */
    public static void inject(Finder finder, final PayActivity activity, Object source)
    {
        View view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
        activity.back = ((ImageView) view);
        // Every listener here passes the clicked view to the single activity.onClick, which tells
        // the views apart by v.getId().
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131558570, "field 'toptitle'");
        activity.topTitle = ((TextView) view);
        view = finder.findRequiredView(source, 2131558571, "field 'faultrecoad' and method 'onClick'");
        activity.faultRecord = ((TextView) view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131558785, "field 'btPay' and method 'onClick'");
        activity.btPay = ((Button) view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onClick(v);
            }
        });
        // The three radio buttons are kept apart from their group so that onClick can compare each
        // button's id with the group's checked id.
        view = finder.findRequiredView(source, 2131558782, "field 'radiobutton1'");
        activity.balanceRadio = ((RadioButton) view);
        view = finder.findRequiredView(source, 2131558783, "field 'radiobutton2'");
        activity.wxPayRadio = ((RadioButton) view);
        view = finder.findRequiredView(source, 2131558784, "field 'radiobutton3'");
        activity.otherPayRadio = ((RadioButton) view);
        view = finder.findRequiredView(source, 2131558781, "field 'mPayPanel'");
        activity.payRadioGroup = ((RadioGroup) view);
        view = finder.findRequiredView(source, 2131558776, "field 'tvPayTotal'");
        activity.payTotal = ((TextView) view);
        view = finder.findRequiredView(source, 2131558780, "field 'tvPayCost'");
        activity.payCost = ((TextView) view);
        view = finder.findRequiredView(source, 2131558777, "field 'payDeposit'");
        activity.payDeposit = ((TextView) view);
        view = finder.findRequiredView(source, 2131558778, "field 'tvPayCarDeposit'");
        activity.carDeposit = ((TextView) view);
        view = finder.findRequiredView(source, 2131558779, "field 'tvCoupon' and method 'onClick'");
        activity.couponView = ((TextView) view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131558773, "field 'mPayErrorView' and method 'onClick'");
        activity.payErrorView = ((TextView) view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131558591, "field 'tvNoDeductible'");
        activity.tvNoDeductible = ((TextView) view);
    }

    /**
     * Sets to null exactly the fields that inject assigned, so the activity no longer holds views
     * after it is destroyed; PayActivity.onDestroy reaches it through ButterKnife.reset(this).
     */
    public static void reset(PayActivity activity)
    {
        activity.back = null;
        activity.topTitle = null;
        activity.faultRecord = null;
        activity.btPay = null;
        activity.balanceRadio = null;
        activity.wxPayRadio = null;
        activity.otherPayRadio = null;
        activity.payRadioGroup = null;
        activity.payTotal = null;
        activity.payCost = null;
        activity.payDeposit = null;
        activity.carDeposit = null;
        activity.couponView = null;
        activity.payErrorView = null;
        activity.tvNoDeductible = null;
    }
}
