/*
 * Click listener that NoDeductibleActivity$$ViewInjector sets on its one view with no field. It
 * hands the clicked view to the activity's onClick.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class NoDeductibleActivity$$ViewInjector$1
        implements View.OnClickListener {
    final NoDeductibleActivity activity;

    NoDeductibleActivity$$ViewInjector$1(NoDeductibleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClick(view);
    }
}
