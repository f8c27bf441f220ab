/*
 * Copies the eighteen views of TripDetailActivity's layout into the activity's package-private
 * fields and sends taps on the back button to its OnClick method. The activity calls
 * ButterKnife.inject after setting its content view, and that dispatches to inject here, which
 * fills every field before the activity reads any of them. reset nulls the same eighteen fields
 * again.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import zl.fszl.yt.cn.rentcar.R;

/* Binds the views and the back button of TripDetailActivity; ButterKnife finds this class by its name. */
public class TripDetailActivity$$ViewInjector {
    /**
     * Each findRequiredView looks up one id in source and fails if the view is absent, with the
     * quoted text naming the field in the error. Each cast must match the view type in the layout,
     * and img_car is the one ImageView. Some ids differ from their field names:
     * tv_prepayment_money fills tvAdvancedPrice and tv_ct_money fills tvOverTimeMoney.
     */
    public static void inject(ButterKnife.Finder finder, final TripDetailActivity target, Object source) {
        target.tvPickAddress = (TextView) finder.findRequiredView(source, R.id.tv_getcar_address, "field 'tvPickAddress'");
        target.tvReturnAddress = (TextView) finder.findRequiredView(source, R.id.tv_returncar_address, "field 'tvReturnAddress'");
        target.tvOrderTime = (TextView) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvPickTime = (TextView) finder.findRequiredView(source, R.id.tv_get_time, "field 'tvPickTime'");
        target.tvChargeTime = (TextView) finder.findRequiredView(source, R.id.tv_charge_time, "field 'tvChargeTime'");
        target.tvReturnTime = (TextView) finder.findRequiredView(source, R.id.tv_return_time, "field 'tvReturnTime'");
        target.tvUseTime = (TextView) finder.findRequiredView(source, R.id.tv_run_time, "field 'tvUseTime'");
        target.tvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvOverTimeMoney = (TextView) finder.findRequiredView(source, R.id.tv_ct_money, "field 'tvOverTimeMoney'");
        target.tvDisCount = (TextView) finder.findRequiredView(source, R.id.tv_discount_money, "field 'tvDisCount'");
        target.tvActualPay = (TextView) finder.findRequiredView(source, R.id.tv_actual_change, "field 'tvActualPay'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.imgCar = (ImageView) finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
        target.tvCarName = (TextView) finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
        target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tv_car_number, "field 'tvCarNo'");
        target.tvNoDeductible = (TextView) finder.findRequiredView(source, R.id.tv_nodeductible_money, "field 'tvNoDeductible'");
        target.tvAdvancedPrice = (TextView) finder.findRequiredView(source, R.id.tv_prepayment_money, "field 'tvAdvancedPrice'");
        target.tvCancelPrice = (TextView) finder.findRequiredView(source, R.id.tv_cancel_money, "field 'tvCancelPrice'");
        // The anonymous listener captures target and forwards the clicked view, so OnClick can
        // switch on its id; ib_back is the only view wired here.
        finder.findRequiredView(source, R.id.ib_back, "method 'OnClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p) {
                        target.OnClick(p);
                    }
                });
    }

    /**
     * Clears the eighteen view fields in the order inject set them; the back button keeps its
     * listener, because only fields are touched.
     */
    public static void reset(TripDetailActivity target) {
        target.tvPickAddress = null;
        target.tvReturnAddress = null;
        target.tvOrderTime = null;
        target.tvPickTime = null;
        target.tvChargeTime = null;
        target.tvReturnTime = null;
        target.tvUseTime = null;
        target.tvMoney = null;
        target.tvOverTimeMoney = null;
        target.tvDisCount = null;
        target.tvActualPay = null;
        target.tvTitle = null;
        target.imgCar = null;
        target.tvCarName = null;
        target.tvCarNo = null;
        target.tvNoDeductible = null;
        target.tvAdvancedPrice = null;
        target.tvCancelPrice = null;
    }
}
