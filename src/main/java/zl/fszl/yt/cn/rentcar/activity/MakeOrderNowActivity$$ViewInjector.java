/*
 * Binds MakeOrderNowActivity's view fields to views looked up in a source object. It also routes
 * clicks on four of those views to the activity's onClick through the four small listener classes.
 * inject must run before the activity reads any bound field, and reset nulls the same fields
 * afterwards. Every lookup goes through ButterKnife.Finder.findRequiredView, which fails with the
 * quoted description when the id is absent. A layout missing any one of these views therefore
 * stops injection at that lookup.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MakeOrderNowActivity$$ViewInjector {
    /**
     * Looks up each view by its integer id in source and casts it to the field's declared widget
     * type; a view of a different class throws ClassCastException at the cast. Lookups run in this
     * fixed order, so a failure part way through leaves earlier fields assigned and later ones
     * still null. The quoted descriptions are only text handed to the finder and need not match
     * the field names.
     */
    public static void inject(ButterKnife.Finder finder, MakeOrderNowActivity target, Object source) {
        View view;
        target.takeoutAddTv = (TextView) finder.findRequiredView(source, 2131558682, "field 'mTakeoutAddTv'");
        target.loginTvTake = (TextView) finder.findRequiredView(source, 2131558683, "field 'loginTvTake'");
        target.topTitleTv = (TextView) finder.findRequiredView(source, 2131558570, "field 'mTopTitleTv'");
        // The local view is reused for the four clickable views because each needs both a field
        // assignment and a setOnClickListener call; the listener keeps target and calls
        // target.onClick, which switches on the clicked view's id.
        view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
        target.backView = (ImageView) view;
        view.setOnClickListener(new MakeOrderNowActivity$$ViewInjector$1(target));
        view = finder.findRequiredView(source, 2131558649, "field 'btUse' and method 'onClick'");
        target.btUse = (Button) view;
        view.setOnClickListener(new MakeOrderNowActivity$$ViewInjector$2(target));
        target.tvCarRent = (TextView) finder.findRequiredView(source, 2131558692, "field 'tvCarRent'");
        target.faultRecord = (TextView) finder.findRequiredView(source, 2131558571, "field 'faultrecoad'");
        target.imdyCarPicIv = (ImageView) finder.findRequiredView(source, 2131558675, "field 'imdyIvCarPri'");
        target.imdyCarName = (TextView) finder.findRequiredView(source, 2131558676, "field 'imdyCarName'");
        target.imdyStatus = (TextView) finder.findRequiredView(source, 2131558677, "field 'imdyStatus'");
        target.imdyPopulation = (TextView) finder.findRequiredView(source, 2131558678, "field 'imdyPopulation'");
        target.imdyCarPrice = (TextView) finder.findRequiredView(source, 2131558680, "field 'imdyCarPrice'");
        target.imdyCarMileage = (TextView) finder.findRequiredView(source, 2131558681, "field 'imdyCarEnduranceMileage'");
        target.tvCarQ = (TextView) finder.findRequiredView(source, 2131558687, "field 'tvCarQ'");
        view = finder.findRequiredView(source, 2131558686, "field 'lyCarQ' and method 'onClick'");
        target.lyCarQ = (LinearLayout) view;
        view.setOnClickListener(new MakeOrderNowActivity$$ViewInjector$3(target));
        target.tvCarH = (TextView) finder.findRequiredView(source, 2131558689, "field 'tvCarH'");
        view = finder.findRequiredView(source, 2131558688, "field 'lyCarH' and method 'onClick'");
        target.lyCarH = (LinearLayout) view;
        view.setOnClickListener(new MakeOrderNowActivity$$ViewInjector$4(target));
        target.lyCarBill = (LinearLayout) finder.findRequiredView(source, 2131558690, "field 'lyCarBill'");
        target.imdyNumber = (TextView) finder.findRequiredView(source, 2131558679, "field 'imdyNumber'");
        target.thinkcoolTime = (TextView) finder.findRequiredView(source, 2131558583, "field 'thinkcoolTime'");
        target.imdyZhima = (RelativeLayout) finder.findRequiredView(source, 2131558691, "field 'imdyZhima'");
        target.imdyDeposit = (TextView) finder.findRequiredView(source, 2131558698, "field 'imdyDeposit'");
        target.tvCarTotal = (TextView) finder.findRequiredView(source, 2131558699, "field 'tvCarTotal'");
        target.gvCombo = (GridView) finder.findRequiredView(source, 2131558685, "field 'gvCombo'");
        target.mComboLayout = (LinearLayout) finder.findRequiredView(source, 2131558684, "field 'mComboLayout'");
        target.rlBasicInsurance = (RelativeLayout) finder.findRequiredView(source, 2131558693, "field 'rlBasicInsurance'");
        target.rlCoupon = (RelativeLayout) finder.findRequiredView(source, 2131558696, "field 'rlCoupon'");
        // lineCoupon is declared as a plain View, so no cast is needed.
        target.lineCoupon = finder.findRequiredView(source, 2131558695, "field 'lineCoupon'");
        target.tvNoDeductible = (TextView) finder.findRequiredView(source, 2131558591, "field 'tvNoDeductible'");
    }

    /**
     * Nulls exactly the fields inject assigns, so the activity stops holding its views after
     * destroy; the activity reaches this through ButterKnife.reset(this) in onDestroy. Fields the
     * activity finds itself with findViewById, such as billLayout and the two time TextViews, are
     * left alone.
     */
    public static void reset(MakeOrderNowActivity target) {
        target.takeoutAddTv = null;
        target.loginTvTake = null;
        target.topTitleTv = null;
        target.backView = null;
        target.btUse = null;
        target.tvCarRent = null;
        target.faultRecord = null;
        target.imdyCarPicIv = null;
        target.imdyCarName = null;
        target.imdyStatus = null;
        target.imdyPopulation = null;
        target.imdyCarPrice = null;
        target.imdyCarMileage = null;
        target.tvCarQ = null;
        target.lyCarQ = null;
        target.tvCarH = null;
        target.lyCarH = null;
        target.lyCarBill = null;
        target.imdyNumber = null;
        target.thinkcoolTime = null;
        target.imdyZhima = null;
        target.imdyDeposit = null;
        target.tvCarTotal = null;
        target.gvCombo = null;
        target.mComboLayout = null;
        target.rlBasicInsurance = null;
        target.rlCoupon = null;
        target.lineCoupon = null;
        target.tvNoDeductible = null;
    }
}
