/*
 * Click listener for the return button; it ignores the clicked view and calls onBackClick, which
 * decides whether to close.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class ValuationActivity$$ViewInjector$1 implements View.OnClickListener {
    final ValuationActivity activity;

    ValuationActivity$$ViewInjector$1(ValuationActivity valuationActivity) {
        this.activity = valuationActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClick();
    }
}
