/*
 * Forwards submit button clicks to MyMoneyPackge_bill.onClick, which validates the form and starts
 * the payment or invoice request.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class InvoiceSubmitListener implements View.OnClickListener {
    private final MyMoneyPackge_bill target;

    InvoiceSubmitListener(MyMoneyPackge_bill target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.onClick(view);
    }
}
