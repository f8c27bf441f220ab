/*
 * Binds the invoice layout's views onto MyMoneyPackge_bill fields through ButterKnife's Finder. It
 * attaches click listeners to the four clickable views, and each listener forwards to the
 * activity's onClick. inject runs from ButterKnife.inject in onCreate and reset from
 * ButterKnife.reset in onDestroy. reset sets each of the sixteen bound fields back to null.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import zl.fszl.yt.cn.rentcar.R;

public class MyMoneyPackge_bill$$ViewInjector {

    /**
     * findRequiredView throws with the given description when the id is absent, so every listed id
     * must exist in the inflated layout.
     */
    public static void inject(ButterKnife.Finder finder, final MyMoneyPackge_bill target, Object source) {
        View view;
        // For clickable views, the found View is kept in a local variable so the same instance
        // gets both the field assignment and the listener.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
        target.backButton = (ImageView) view;
        view.setOnClickListener(new InvoiceBackListener(target));
        target.topTitle = (TextView) finder.findRequiredView(source, R.id.tv_top_title, "field 'toptitle'");

        view = finder.findRequiredView(source, R.id.tv_top_right_recod, "field 'faultrecoad' and method 'onClick'");
        target.faultRecord = (TextView) view;
        view.setOnClickListener(new InvoiceRecordListener(target));
        target.invoiceMoneyView = (TextView) finder.findRequiredView(source, R.id.invoice_tv_money, "field 'invoiceTvMoney'");
        target.invoiceMoneyEdit = (EditText) finder.findRequiredView(source, R.id.invoice_et_money, "field 'invoiceEtMoney'");
        target.invoiceTitleEdit = (EditText) finder.findRequiredView(source, R.id.invoice_et_title, "field 'invoiceEtTitle'");
        target.invoiceContentEdit = (EditText) finder.findRequiredView(source, R.id.invoice_et_content, "field 'invoiceEtContent'");
        target.invoiceReceiverEdit = (EditText) finder.findRequiredView(source, R.id.invoice_et_receiver, "field 'invoiceEtReceiver'");
        target.invoiceTelEdit = (EditText) finder.findRequiredView(source, R.id.invoice_et_tel, "field 'invoiceEtTel'");
        target.invoicePostAddrsEdit = (EditText) finder.findRequiredView(source, R.id.invoice_et_ePostAddrs, "field 'invoiceEtPostAddrs'");

        view = finder.findRequiredView(source, R.id.invoice_bt_submit, "field 'invoiceBtSubmit' and method 'onClick'");
        target.submitButton = (Button) view;
        view.setOnClickListener(new InvoiceSubmitListener(target));
        // Only these two radio buttons' ids are later compared with payTypeGroup's checked id to
        // choose the payment route.
        target.wxPayButton = (RadioButton) finder.findRequiredView(source, R.id.myRadiobutton2, "field 'myRadiobutton2'");
        target.alipayButton = (RadioButton) finder.findRequiredView(source, R.id.myRadiobutton3, "field 'myRadiobutton3'");
        target.payTypeGroup = (RadioGroup) finder.findRequiredView(source, R.id.myRadiogroup1, "field 'myRadiogroup1'");

        view = finder.findRequiredView(source, R.id.rl_explain, "field 'rlExplain' and method 'onClick'");
        target.rlExplain = (TextView) view;
        view.setOnClickListener(new InvoiceExplainListener(target));
        // myPayment is the section that AmountTextWatcher hides or shows depending on the entered
        // amount.
        target.myPayment = (LinearLayout) finder.findRequiredView(source, R.id.my_payment, "field 'myPayment'");

    }

    /**
     * Fields are nulled in the order they were bound; the listeners set on the views are left in
     * place.
     */
    public static void reset(MyMoneyPackge_bill target) {
        target.backButton = null;
        target.topTitle = null;
        target.faultRecord = null;
        target.invoiceMoneyView = null;
        target.invoiceMoneyEdit = null;
        target.invoiceTitleEdit = null;
        target.invoiceContentEdit = null;
        target.invoiceReceiverEdit = null;
        target.invoiceTelEdit = null;
        target.invoicePostAddrsEdit = null;
        target.submitButton = null;
        target.wxPayButton = null;
        target.alipayButton = null;
        target.payTypeGroup = null;
        target.rlExplain = null;
        target.myPayment = null;
    }
}
