/*
 * Binds ReservationActivity's view fields to views found in source by resource id and casts each
 * one to its field's widget type. It also wires click handling for the back arrow, the use button
 * and the pickup and return layouts to the activity's single onClick. inject has to run after the
 * layout exists and before any field is read. reset is its counterpart and nulls the same fields
 * when the activity is torn down. Each quoted string names the field or method for the finder's
 * failure message.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import zl.fszl.yt.cn.rentcar.R;

public class ReservationActivity$$ViewInjector {
    public ReservationActivity$$ViewInjector() {
        super();
    }

    /**
     * Every lookup goes through finder on source, so the layout must already be set.
     * findRequiredView fails with the quoted description when an id is absent, so a layout missing
     * any of these ids cannot bind at all.
     */
    public static void inject(ButterKnife.Finder finder, final ReservationActivity target, Object source) {
        target.mTakeoutAddTv = (TextView) finder.findRequiredView(source, R.id.tv_take_out_add, "field 'mTakeoutAddTv'");
        target.loginTvTake = (TextView) finder.findRequiredView(source, R.id.tv_login, "field 'loginTvTake'");
        target.topTitleTv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'mTopTitleTv'");
        // One lookup both fills the field and receives the click listener. Taps on the back arrow
        // and the use button therefore reach target.onClick, which switches on the view id.
        View v1 = finder.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
        target.backImage = ((ImageView) v1);
        v1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        v1 = finder.findRequiredView(source, R.id.btUse, "field 'btUse' and method 'onClick'");
        target.useButton = ((Button) v1);
        v1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        target.carRentTv = (TextView) finder.findRequiredView(source, R.id.tvCarRent, "field 'tvCarRent'");
        target.faultRecordTv = (TextView) finder.findRequiredView(source, R.id.faultrecoad, "field 'faultrecoad'");
        target.carPicImage = (ImageView) finder.findRequiredView(source, R.id.imdyIvCarPri, "field 'imdyIvCarPri'");
        target.carNameTv = (TextView) finder.findRequiredView(source, R.id.imdyCarName, "field 'imdyCarName'");
        target.carStatusTv = (TextView) finder.findRequiredView(source, R.id.imdyStatus, "field 'imdyStatus'");
        target.populationTv = (TextView) finder.findRequiredView(source, R.id.imdyPopulation, "field 'imdyPopulation'");
        target.carPriceTv = (TextView) finder.findRequiredView(source, R.id.imdyCarPrice, "field 'imdyCarPrice'");
        target.mileageTv = (TextView) finder.findRequiredView(source, R.id.imdyCarEnduranceMileage, "field 'imdyCarEnduranceMileage'");
        target.carBillLayout = (LinearLayout) finder.findRequiredView(source, R.id.lyCarBill, "field 'lyCarBill'");
        target.numberTv = (TextView) finder.findRequiredView(source, R.id.imdyNumber, "field 'imdyNumber'");
        target.durationTv = (TextView) finder.findRequiredView(source, R.id.thinkcoolTime, "field 'thinkcoolTime'");
        target.zhimaLayout = (RelativeLayout) finder.findRequiredView(source, R.id.imdyZhima, "field 'imdyZhima'");
        target.depositTv = (TextView) finder.findRequiredView(source, R.id.imdyDeposit, "field 'imdyDeposit'");
        target.totalTv = (TextView) finder.findRequiredView(source, R.id.tvCarTotal, "field 'tvCarTotal'");
        target.comboGrid = (GridView) finder.findRequiredView(source, R.id.gvCombo, "field 'gvCombo'");
        target.comboLayout = (LinearLayout) finder.findRequiredView(source, R.id.layout_combo, "field 'mComboLayout'");
        target.noDeductibleTv = (TextView) finder.findRequiredView(source, R.id.tvNoDeductible, "field 'tvNoDeductible'");
        target.noDeductibleCheck = (CheckBox) finder.findRequiredView(source, R.id.checkNoDeductible, "field 'checkNoDeductible'");
        // The pickup and return layouts get only click listeners here. The activity fills its own
        // pickupLayout and returnLayout fields separately with findViewById.
        finder.findRequiredView(source, R.id.layout_pickup, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        finder.findRequiredView(source, R.id.layout_return, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners set in inject stay on the views. Code that runs
     * later and touches these fields must expect null, as the activity's countdown handler does.
     */
    public static void reset(ReservationActivity target) {
        target.mTakeoutAddTv = null;
        target.loginTvTake = null;
        target.topTitleTv = null;
        target.backImage = null;
        target.useButton = null;
        target.carRentTv = null;
        target.faultRecordTv = null;
        target.carPicImage = null;
        target.carNameTv = null;
        target.carStatusTv = null;
        target.populationTv = null;
        target.carPriceTv = null;
        target.mileageTv = null;
        target.carBillLayout = null;
        target.numberTv = null;
        target.durationTv = null;
        target.zhimaLayout = null;
        target.depositTv = null;
        target.totalTv = null;
        target.comboGrid = null;
        target.comboLayout = null;
        target.noDeductibleTv = null;
        target.noDeductibleCheck = null;
    }
}
