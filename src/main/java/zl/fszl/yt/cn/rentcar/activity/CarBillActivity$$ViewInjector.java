/*
 * Binds 27 views of a CarBillActivity to its fields by resource id and sends the bottom button's
 * clicks to the activity's onClick; reset clears them all. Every lookup is required, so the finder
 * fails, naming the quoted field, if the layout lacks any of these ids; the layout therefore has
 * to be set before inject runs. The back icon is bound without a listener, so only the button
 * leads anywhere.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CarBillActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final CarBillActivity target, Object source) {
        // Bound only so that the activity can hide it; nothing listens to it.
        target.backIcon = (ImageView)finder.findRequiredView(source, 2131558569, "field \'back\'");
        target.titleText = (TextView)finder.findRequiredView(source, 2131558570, "field \'toptitle\'");
        target.faultRecordText = (TextView)finder.findRequiredView(source, 2131558571, "field \'faultrecoad\'");
        target.carPicImage = (ImageView)finder.findRequiredView(source, 2131558555, "field \'billCarPic\'");
        target.carNameText = (TextView)finder.findRequiredView(source, 2131558556, "field \'billCarName\'");
        target.atMtText = (TextView)finder.findRequiredView(source, 2131558557, "field \'billAtMt\'");
        target.seatSizeText = (TextView)finder.findRequiredView(source, 2131558558, "field \'billSeatSize\'");
        target.pickupTimeText = (TextView)finder.findRequiredView(source, 2131558582, "field \'billPickupTime\'");
        // The view under the "thinkcoolTime" id is stored in useTimeText, which later shows the
        // use time with a prefix.
        target.useTimeText = (TextView)finder.findRequiredView(source, 2131558583, "field \'thinkcoolTime\'");
        target.returnTimeText = (TextView)finder.findRequiredView(source, 2131558584, "field \'billReturnTime\'");
        target.pickupShopText = (TextView)finder.findRequiredView(source, 2131558561, "field \'billPickupShop\'");
        target.returnShopText = (TextView)finder.findRequiredView(source, 2131558562, "field \'billReturnShop\'");
        target.rentFeeText = (TextView)finder.findRequiredView(source, 2131558564, "field \'billRentFee\'");
        target.discountText = (TextView)finder.findRequiredView(source, 2131558566, "field \'billDiscount\'");
        target.totalFeeText = (TextView)finder.findRequiredView(source, 2131558567, "field \'billTotalFee\'");
        // This button is the only view given a handler, and every click on it goes to
        // target.onClick, which ignores the view id.
        Object view1 = finder.findRequiredView(source, 2131558568, "field \'btBack\' and method \'onClick\'");
        target.backButton = (Button)view1;
        ((View)view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        // This layout, together with the time and money rows and the two dividers below, is what
        // CarBillActivity reveals when the order is reported as over time.
        target.billDetailsStatusLayout = (LinearLayout)finder.findRequiredView(source, 2131558572, "field \'tvBillDetailsStatus\'");
        target.billTimeText = (TextView)finder.findRequiredView(source, 2131558586, "field \'billTime\'");
        target.timeLayout = (RelativeLayout)finder.findRequiredView(source, 2131558585, "field \'rlTime\'");
        target.firstDivider = (View)finder.findRequiredView(source, 2131558587, "field \'vw01\'");
        target.billMoneyText = (TextView)finder.findRequiredView(source, 2131558589, "field \'billMoney\'");
        target.moneyLayout = (RelativeLayout)finder.findRequiredView(source, 2131558588, "field \'rlMoney\'");
        target.secondDivider = (View)finder.findRequiredView(source, 2131558590, "field \'vw02\'");
        // A loading overlay that the activity hides once the order detail request ends, whatever
        // the outcome.
        target.loadingView = (View)finder.findRequiredView(source, 2131558581, "field \'mLoadingView\'");
        // These three extra-fee texts are filled from the order detail reply, each with a currency
        // suffix.
        target.noDeductiblePriceText = (TextView)finder.findRequiredView(source, 2131558591, "field \'tvNoDeductible\'");
        target.advancedPriceText = (TextView)finder.findRequiredView(source, 2131558592, "field \'tvAdvancedPrice\'");
        target.cancelPriceText = (TextView)finder.findRequiredView(source, 2131558593, "field \'tvCancelPrice\'");
    }

    /**
     * Sets every field bound by inject back to null, in the same order, so the activity holds no
     * views afterwards; any field added to inject needs a matching line here.
     */
    public static void reset(CarBillActivity target) {
        target.backIcon = null;
        target.titleText = null;
        target.faultRecordText = null;
        target.carPicImage = null;
        target.carNameText = null;
        target.atMtText = null;
        target.seatSizeText = null;
        target.pickupTimeText = null;
        target.useTimeText = null;
        target.returnTimeText = null;
        target.pickupShopText = null;
        target.returnShopText = null;
        target.rentFeeText = null;
        target.discountText = null;
        target.totalFeeText = null;
        target.backButton = null;
        target.billDetailsStatusLayout = null;
        target.billTimeText = null;
        target.timeLayout = null;
        target.firstDivider = null;
        target.billMoneyText = null;
        target.moneyLayout = null;
        target.secondDivider = null;
        target.loadingView = null;
        target.noDeductiblePriceText = null;
        target.advancedPriceText = null;
        target.cancelPriceText = null;
    }
}
