/*
 * Runs the invoice request screen. It loads the account's invoice info from the server, fills the
 * form, and on submit validates the input and routes it by amount. Amounts below 200.00 first pay
 * postage through WeChat or Alipay, chosen by the checked radio button. The invoice is then
 * generated by generateInvoice, either from the Alipay result handler or from a MoneyRefush event
 * that restores the form values saved before the WeChat payment. Amounts of 200.00 or more go
 * straight to the invoice request, and each network reply lands in a separate Callback class that
 * writes back into this activity's fields.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.alipay.sdk.SignUtils;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.util.Regexp;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class MyMoneyPackge_bill extends MyBaseActivity {
    private int payType;
    ImageView backButton;
    TextView topTitle;
    TextView faultRecord;
    TextView invoiceMoneyView;
    EditText invoiceMoneyEdit;
    EditText invoiceTitleEdit;
    EditText invoiceContentEdit;
    EditText invoiceReceiverEdit;
    EditText invoiceTelEdit;
    EditText invoicePostAddrsEdit;
    Button submitButton;
    RadioButton wxPayButton;
    RadioButton alipayButton;
    RadioGroup payTypeGroup;
    TextView rlExplain;
    LinearLayout myPayment;
    IWXAPI wxApi;
    ProgressDialog progressDialog;
    KProgressHUD progressHud;
    /**
     * This is the largest amount that can be invoiced, as returned by the server; an empty value
     * is shown as 0.00 and treated as 0 in the amount checks.
     */
    String maxMoney;
    String invoiceContent;
    String tel;
    String postAddrs;
    String receiver;
    String title;
    private String defaultFlag = "0";
    /**
     * Read from SPUtil in onCreate and sent with every request, so it must be set before
     * loadInvoiceInfo runs.
     */
    private String accountId;
    /**
     * Created during construction, so the Handler binds to the main thread's Looper, where
     * AlipayPayRunnable's result message is handled.
     */
    @SuppressLint("HandlerLeak")
    Handler resultHandler = new InvoiceResultHandler(this);

    /**
     * Snapshot of the form taken on submit, or restored from SPUtil after a WeChat payment;
     * generateInvoice sends these values, so they must be filled before it is called.
     */
    String inputMoney;
    String inputTitle;
    String inputContent;
    String inputReceiver;
    String inputTel;
    String inputPostAddrs;
    /**
     * Filled by AlipayPostageCallback from the postage reply and consumed by buildOrderInfo.
     * chargeSerialId is also set by WxPostageCallback and sent by generateInvoice.
     */
    String payNum;
    String notifyUrl;
    String postage;
    String chargeSerialId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // Views must be injected before topTitle, faultRecord and invoiceMoneyEdit are used below,
        // or those fields would still be null.
        ButterKnife.inject(this);
        // Registering lets onEventMainThread receive MoneyRefush events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        wxApi = WXAPIFactory.createWXAPI(MyMoneyPackge_bill.this, "");
        payType = getIntent().getIntExtra("", 0);

        progressHud = new KProgressHUD(this);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("")
                .setDetailsLabel("加载中，请稍后...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        AppManager.getInstance().addActivity(this);

        topTitle.setText("");
        faultRecord.setText("");
        // accountId is read before loadInvoiceInfo, so the first request already carries it.
        accountId = SPUtil.getString(getApplicationContext(), "accountId").trim();

        invoiceMoneyEdit.addTextChangedListener(moneyWatcher);
        loadInvoiceInfo();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register and inject calls in onCreate; after reset, every bound view
        // field is null.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * Type 0 restores the charge serial id and the form snapshot that WxPostageCallback saved
     * before starting the WeChat payment, then requests the invoice; other types are ignored. The
     * seven keys must match the ones written there exactly.
     */
    @Subscribe
    public void onEventMainThread(MoneyRefush event) {
        switch (event.getType()) {
            case 0:
                chargeSerialId = SPUtil.getString(getApplicationContext(), "ChargeSerielId").trim();
                inputMoney = SPUtil.getString(getApplicationContext(), "SMoney").trim();
                inputTitle = SPUtil.getString(getApplicationContext(), "STitle").trim();
                inputContent = SPUtil.getString(getApplicationContext(), "SContent").trim();
                inputReceiver = SPUtil.getString(getApplicationContext(), "SReceiver").trim();
                inputTel = SPUtil.getString(getApplicationContext(), "").trim();
                inputPostAddrs = SPUtil.getString(getApplicationContext(), "SPostAddrs").trim();
                generateInvoice();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the HUD and posts the saved input fields plus chargeSerialId to the invoice endpoint;
     * GenerateInvoiceCallback dismisses the HUD on both reply and error. The input fields must be
     * set first: onEventMainThread restores them, and the Alipay path reaches here through
     * InvoiceResultHandler with the values taken at submit.
     */
    final void generateInvoice() {
        progressHud.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:7775/User/GenerateInvoice")
                .addParams("AccountId", accountId)
                .addParams("", inputTel)
                .addParams("Title", inputTitle)
                .addParams("Content", inputContent)
                .addParams("Name", inputReceiver)
                .addParams("PostAddrs", inputPostAddrs)
                .addParams("Money", inputMoney)
                .addParams("ChargeSerialId", chargeSerialId)
                .build()
                .execute(new GenerateInvoiceCallback(MyMoneyPackge_bill.this));
    }

    /**
     * Posts only the account id; InvoiceInfoCallback stores the reply and calls showInvoiceInfo.
     * Called from onCreate and again after each successful invoice request.
     */
    final void loadInvoiceInfo() {
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:7775/User/Invoice")
                .addParams("Account_Id", accountId)
                .build()
                .execute(new InvoiceInfoCallback(MyMoneyPackge_bill.this));
    }


    /**
     * Renders the fields stored by InvoiceInfoCallback, using an empty value as a hint and any
     * other value as the field's text. maxMoney, title, receiver, tel and postAddrs must be
     * non-null, since equals is called on each.
     */
    final void showInvoiceInfo() {
        if (maxMoney.equals("")) {
            invoiceMoneyView.setText("0.00");
            invoiceMoneyEdit.setHint(" 最多可开0.00元，满200元包邮");
        } else {
            invoiceMoneyView.setText(maxMoney);
            invoiceMoneyEdit.setHint("" + maxMoney + "");

        }
        if (title.equals("")) {
            invoiceTitleEdit.setHint("请填写发票抬头");
        } else {
            invoiceTitleEdit.setText(title);
        }
        invoiceContentEdit.setText(invoiceContent);
        // Content is filled from the server value and locked against editing.
        invoiceContentEdit.setEnabled(false);
        if (receiver.equals("")) {
            invoiceReceiverEdit.setHint("请填写收件人");
        } else {
            invoiceReceiverEdit.setText(receiver);
        }
        if (tel.equals("")) {
            invoiceTelEdit.setHint("");
        } else {
            invoiceTelEdit.setText(tel);
        }
        if (postAddrs.equals("")) {
            invoicePostAddrsEdit.setHint("");
        } else {
            invoicePostAddrsEdit.setText(postAddrs);
        }
    }

    /**
     * Created as a field initializer, so it exists before onCreate registers it on
     * invoiceMoneyEdit.
     */
    TextWatcher moneyWatcher = new AmountTextWatcher(this);

    /**
     * Shared handler for the four forwarding listeners, switching on the view id; every click
     * first has to pass canClick.
     */
    public void onClick(View view) {
        if (canClick()) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;

                case R.id.tv_top_right_recod:
                    startActivity(new Intent(MyMoneyPackge_bill.this, BillHistoryActivity.class));
                    break;
                case R.id.rl_explain:
                    startActivity(new Intent(MyMoneyPackge_bill.this, BillExplainActivity.class));
                    break;
                case R.id.invoice_bt_submit:
                    // The form is snapshotted into the input fields before validation, so the
                    // later callbacks and generateInvoice see the same values.
                    inputMoney = invoiceMoneyEdit.getText().toString().trim();
                    inputTitle = invoiceTitleEdit.getText().toString().trim();
                    inputContent = invoiceContentEdit.getText().toString().trim();
                    inputReceiver = invoiceReceiverEdit.getText().toString().trim();
                    inputTel = invoiceTelEdit.getText().toString().trim();
                    inputPostAddrs = invoicePostAddrsEdit.getText().toString().trim();

                    if (inputMoney.equals("")) {
                        ToastUtil.show(getApplicationContext(), "请输入开票金额");
                        return;
                    }
                    final Double amount;
                    try {
                        amount = Double.valueOf(inputMoney);
                    } catch (NumberFormatException e) {
                        ToastUtil.show(getApplicationContext(), "请输入开票金额");
                        return;
                    }
                    // Same rule as AmountTextWatcher: an empty maxMoney counts as 0, so any
                    // positive amount exceeds the limit.
                    Double maxAmount = Double.valueOf(TextUtils.isEmpty(maxMoney) ? "0" : maxMoney);

                    if (inputMoney.equals("")) {
                        ToastUtil.show(getApplicationContext(), "请输入开票金额");
                    } else if (inputTitle.equals("")) {
                        ToastUtil.show(getApplicationContext(), "请输入发票抬头");
                    } else if (amount > maxAmount) {
                        ToastUtil.show(getApplicationContext(), "发票金额不可超过" + maxMoney + "");
                    } else if (amount < 200.00) {
                        // Below 200.00 the postage is paid first. For example, an amount of 150
                        // with a max of 500 takes this branch, while 200 or more goes to the
                        // direct invoice request further down. The route follows whichever radio
                        // button is checked, and if neither is checked nothing is sent.
                        if (wxPayButton.getId() == payTypeGroup.getCheckedRadioButtonId()) {
                            if (inputContent.equals("")) {
                                ToastUtil.show(getApplicationContext(), "请输入发票内容");
                            } else if (inputReceiver.equals("")) {
                                ToastUtil.show(getApplicationContext(), "请输入联系人");
                            } else if (inputTel.equals("")) {
                                ToastUtil.show(getApplicationContext(), "");
                            } else if (!Regexp.isPhoneNumber(inputTel)) {
                                ToastUtil.show(getApplicationContext(), "");
                            } else if (inputPostAddrs.equals("")) {
                                ToastUtil.show(getApplicationContext(), "请输入邮寄地址");
                            } else {
                                Log.e("", String.valueOf(amount));
                                // 检测是否安装了微信
                                boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 0x22000001;
                                if (isPaySupported) {
                                    // WxPostageCallback dismisses this dialog on both reply and
                                    // error.
                                    progressDialog = ProgressDialog.show(MyMoneyPackge_bill.this, "", "正在跳转到微信支付界面....");
                                    OkHttpUtils
                                            .post()
                                            .url("http://203.0.113.10:7775/User/WXpayPostage")
                                            .addParams("AccountId", accountId)
                                            .build()
                                            .execute(new WxPostageCallback(MyMoneyPackge_bill.this));
                                } else {
                                    ToastUtil.show(getApplicationContext(), "手机没有安装微信或者或者前期微信版本不支持支付");
                                }
                            }

                        } else if (alipayButton.getId() == payTypeGroup.getCheckedRadioButtonId()) {
                            if (inputContent.equals("")) {
                                ToastUtil.show(getApplicationContext(), "请输入发票内容");
                            } else if (inputReceiver.equals("")) {
                                ToastUtil.show(getApplicationContext(), "请输入联系人");
                            } else if (inputTel.equals("")) {
                                ToastUtil.show(getApplicationContext(), "");
                            } else if (!Regexp.isPhoneNumber(inputTel)) {
                                ToastUtil.show(getApplicationContext(), "");
                            } else if (inputPostAddrs.equals("")) {
                                ToastUtil.show(getApplicationContext(), "请输入邮寄地址");
                            } else {
                                // The reply is handled by AlipayPostageCallback, which goes on to
                                // start the SDK payment; no progress UI is shown for this request.
                                OkHttpUtils
                                        .post()
                                        .url("http://203.0.113.10:7775/User/AlipayPostage")
                                        .addParams("AccountId", accountId)
                                        .build()
                                        .execute(new AlipayPostageCallback(MyMoneyPackge_bill.this));
                            }
                        }

                    } else if (inputContent.equals("")) {
                        ToastUtil.show(getApplicationContext(), "请输入发票内容");
                    } else if (inputReceiver.equals("")) {
                        ToastUtil.show(getApplicationContext(), "请输入联系人");
                    } else if (inputTel.equals("")) {
                        ToastUtil.show(getApplicationContext(), "");
                    } else if (!Regexp.isPhoneNumber(inputTel)) {
                        ToastUtil.show(getApplicationContext(), "");
                    } else if (inputPostAddrs.equals("")) {
                        ToastUtil.show(getApplicationContext(), "请输入邮寄地址");
                    } else {
                        // An amount from 200.00 up to the max is invoiced directly with an empty
                        // ChargeSerialId; SubmitInvoiceCallback handles the reply and dismisses
                        // the HUD.
                        progressHud.show();
                        OkHttpUtils
                                .post()
                                .url("http://203.0.113.10:7775/User/GenerateInvoice")
                                .addParams("AccountId", accountId)
                                .addParams("", inputTel)
                                .addParams("Title", inputTitle)
                                .addParams("Content", inputContent)
                                .addParams("Name", inputReceiver)
                                .addParams("PostAddrs", inputPostAddrs)
                                .addParams("Money", inputMoney)
                                .addParams("ChargeSerialId", "")
                                .build()
                                .execute(new SubmitInvoiceCallback(MyMoneyPackge_bill.this));
                    }

                    break;
            }
        }
    }

    /**
     * Builds the unsigned key="value" parameter string that AlipayPostageCallback signs and sends.
     * subject, body and price are quoted in as given, and out_trade_no comes from the payNum
     * field, so payNum must be set first.
     */
    final String buildOrderInfo(String subject, String body, String price) {
        StringBuilder orderInfo = new StringBuilder();
        orderInfo.append("partner=\"YOUR_PARTNER_ID\"").append("");
        // out_trade_no
        orderInfo.append("&out_trade_no=\"" + payNum + "\"");
        // subject
        orderInfo.append("&subject=\"" + subject + "\"");
        // body
        orderInfo.append("&body=\"" + body + "\"");
        // total_fee
        orderInfo.append("&total_fee=\"" + price + "\"");
        // notify_url
        orderInfo.append("&notify_url=\"http://203.0.113.10:7775/Alipay/notify_url/notify_url.aspx\"");
        // service
        orderInfo.append("&service=\"mobile.securitypay.pay\"");
        // payment_type
        orderInfo.append("&payment_type=\"1\"");
        // _input_charset
        orderInfo.append("&_input_charset=\"utf-8\"");
        // it_b_pay
        orderInfo.append("&it_b_pay=\"30m\"");
        // return_url
        orderInfo.append("&return_url=\"m.alipay.com\"");
        return orderInfo.toString();
    }

    /**
     * Signs the content with SignUtils; the caller URL-encodes the result before appending it.
     */
    String buildSignContent(String content) {
        return SignUtils.sign(content,
                "");
    }

    /**
     * Appended last to the pay string, after the sign parameter.
     */
    final String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Event whose type selects the action in onEventMainThread; only type 0 is acted on.
     */
    public static class MoneyRefush {
        int type;

        public MoneyRefush(int type) {
            this.type = type;
        }

        int getType() {
            return type;
        }
    }
}
