/*
 * Shows one invoice's details. onCreate binds the views, then init sets the title, reads the
 * invoice id from the intent and posts it to fetch the detail, whose response goes to a callback
 * holding this activity. Any click on the back view that canClick allows closes the screen.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;

public class BillDetailsActivity extends MyBaseActivity {
    @Override
    protected void onInitView() {

    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_details);
        ButterKnife.inject(this);
        init();
    }

    /**
     * Set by readArguments, which init calls before loadInvoiceDetail, so the request always
     * carries the value read from the intent.
     */
    private String invoiceId;
    ImageView back;
    TextView toptitle;
    TextView faultrecoad;
    TextView tvBillDetailsNameTel;
    TextView tvBillDetailsAddress;
    TextView tvBillDetailsTitle;
    TextView tvBillDetailsContent;
    TextView tvBillDetailsMoney;
    TextView tvBillDetailsTime;
    TextView tvBillDetailsStatus;

    private void init() {
        readArguments();
        loadInvoiceDetail();
    }

    private void loadInvoiceDetail() {
        // Asynchronous; the fields stay as bound until the callback, given this activity, handles
        // the response.
        OkHttpUtils.post()
                .url("http://203.0.113.10:7775/User/GetDetailInvoice")
                .addParams("InvoiceId",invoiceId)
                .build()
                .execute(new BillDetailsActivity$InvoiceDetailCallback(this));
    }

    private void readArguments() {
        toptitle.setText("开票详情");
        invoiceId = getIntent().getStringExtra("invoiceId");
        Log.e("invoiceId",invoiceId);
    }

    /**
     * Finishes without checking the view id, because back is the only view wired to this method.
     */
    public void onClick(View view) {
        if (!canClick()) {
            return;
        }
        this.finish();
    }
}
