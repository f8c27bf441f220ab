/*
 * Shows one business order. onCreate takes the order id from the launching intent and posts it,
 * together with the stored account id, to fetch the order's details; OrderInfoCallback handles the
 * reply. The right title button posts a cancel request for the same order, which
 * CancelOrderCallback handles. clearInfo blanks the detail fields, and both back paths open
 * MainActivity instead of only closing this screen.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.util.SPUtil;

public class EnterpriseOrderVerifyActivity extends MyBaseActivity {

    private String orderId;

    TextView title;
    TextView orderStatus;
    TextView rentTime;
    TextView pickStore;
    TextView rentMoney;
    TextView payMoney;
    TextView titleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_order_verify);
        // Injection must follow setContentView because the views are looked up in the inflated
        // content.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        // orderId is read once here and reused by both the info and the cancel request; if the
        // launching intent carried no such extra, it stays null.
        orderId = intent.getStringExtra("orderId");
        loadOrderInfo();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    private void loadOrderInfo(){

        Map<String,String> params = new HashMap<>();
        // The account id is read through SPUtil under the key accountId, so it must have been
        // saved there before this screen opens.
        params.put("AccountID", SPUtil.getString(EnterpriseOrderVerifyActivity.this,"accountId"));
        params.put("OrderID",orderId);

        OkHttpUtils
                .post()
                .url("http://203.0.113.10:7775/BusinessServer/GetBusinessOrderInfo")
                .params(params)
                .build()
                .execute(new EnterpriseOrderVerifyActivity$OrderInfoCallback(this));
    }

    public void cancelOrder(){

        Map<String,String> params = new HashMap<>();
        params.put("OrderId",orderId);
        params.put("Type","");

        OkHttpUtils.post().url("http://203.0.113.10:7775/BusinessServer/CancelBusinessOrderNoPay")
                .params(params).build().execute(new EnterpriseOrderVerifyActivity$CancelOrderCallback(this));
    }

    final void clearInfo() {
        orderStatus.setText("");
        rentTime.setText("");
        pickStore.setText("");
        rentMoney.setText("");
        // Unlike the other fields, payMoney is left showing the currency sign instead of going
        // empty.
        payMoney.setText("¥");
    }

    /**
     * Branches on the id of the clicked view; the view injector wires both of these ids to this
     * method.
     */
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.tv_title_right:
                cancelOrder();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this screen by default; instead it starts
        // MainActivity, just as the back icon does.
        startActivity(new Intent(this, MainActivity.class));
    }
}
