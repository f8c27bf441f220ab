/*
 * Watches the invoice amount field and shows or hides the payment section as the user types,
 * reparsing the trimmed amount after each change and comparing it with the activity's maxMoney and
 * a 200.00 threshold.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class AmountTextWatcher implements TextWatcher {
    private final MyMoneyPackge_bill target;
    /**
     * Holds the text from the latest onTextChanged, which Android calls before afterTextChanged
     * reads it.
     */
    private CharSequence lastText;

    AmountTextWatcher(MyMoneyPackge_bill target) {
        this.target = target;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        this.lastText = text;

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start,
                                  int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String amountText = this.target.invoiceMoneyEdit.getText().toString().trim();
        if (amountText.equals("")) {
            ToastUtil.show(target.getApplicationContext(), "请输入开票金额");
            return;
        }
        final Double amount;
        try {
            amount = Double.valueOf(amountText);
        } catch (NumberFormatException e) {
            return;
        }
        // An empty maxMoney counts as 0, so any positive amount exceeds it.
        Double maxAmount = Double.valueOf(TextUtils.isEmpty(target.maxMoney) ? "0" : target.maxMoney);

        // Only entries longer than two characters are checked. For example, with a max of 500,
        // "150" leaves visibility unchanged, "250" hides myPayment, and "12" shows it.
        if (this.lastText.length() > 2) {
            if (amount > maxAmount) {
                ToastUtil.show(target.getApplicationContext(), "发票金额不可超过" + target.maxMoney + "");
            } else if (amount >= 200.00) {
                target.myPayment.setVisibility(View.GONE);
            }
        } else {
            target.myPayment.setVisibility(View.VISIBLE);
        }
    }
}
