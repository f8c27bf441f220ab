/*
 * Forwards clicks on the back icon to MyMoneyPackge_bill.onClick, whose id switch finishes the
 * activity.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class InvoiceBackListener implements View.OnClickListener {
    private final MyMoneyPackge_bill target;

    InvoiceBackListener(MyMoneyPackge_bill target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.onClick(view);
    }
}
