/*
 * Shows the details of one rental order. onCreate binds the views, reads the order id from the
 * launching intent and calls loadOrderDetail, which posts that id to the order-detail endpoint
 * while a progress dialog is showing. The callback parses the JSON body with Gson into
 * OrderDetailResp. On success it stores the data in orderDetail and calls fillDetail, which copies
 * times, prices, addresses, the car name, the plate and the photo into the views. progressDialog
 * is shared by the request, its callback and onDestroy.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.OrderDetailResp;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class TripDetailActivity extends MyBaseActivity {

    TextView tvPickAddress;
    TextView tvReturnAddress;
    TextView tvOrderTime;
    TextView tvPickTime;
    TextView tvChargeTime;
    TextView tvReturnTime;
    TextView tvUseTime;
    TextView tvMoney;
    TextView tvOverTimeMoney;
    TextView tvDisCount;
    TextView tvActualPay;
    TextView tvTitle;
    ImageView imgCar;
    TextView tvCarName;
    TextView tvCarNo;
    TextView tvNoDeductible;
    TextView tvAdvancedPrice;
    TextView tvCancelPrice;

    /**
     * Holds the dialog of the latest loadOrderDetail call; onCreate assigns it through that call
     * before onDestroy can run.
     */
    ProgressDialog progressDialog;
    private String orderId;
    /**
     * Set only when the server reports success; fillDetail reads it with no null check, so
     * fillDetail must not run before that.
     */
    OrderDetailResp.ListEntity orderDetail;


    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_detail);
        // Must come before every view access below, since the fields stay null until the injector
        // fills them.
        ButterKnife.inject(this);
        // Gives null when the intent has no such extra; the value is then sent as the OrderId
        // parameter.
        orderId = getIntent().getStringExtra("orderId");
        tvTitle.setText("行程详情");
        loadOrderDetail();
    }

    /**
     * A new dialog is created on each call. It is dismissed when the server answers with
     * IsSuccess "true" or "false", when the request fails, or when the screen is destroyed.
     */
    public void loadOrderDetail() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载订单详情...");
        progressDialog.show();
        Callback responseCallback = new Callback() {
            @Override
            public OrderDetailResp parseNetworkResponse(Response response) throws IOException {
                String responseString = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(responseString, OrderDetailResp.class);
            }

            @Override
            public void onError(Call call, Exception e) {
                progressDialog.dismiss();
                ToastUtil.show(TripDetailActivity.this, "连接服务器超时");
            }

            @Override
            public void onResponse(Object response) {
                OrderDetailResp resp = (OrderDetailResp) response;
                // A value other than "true" or "false" matches neither branch, so the dialog stays
                // up and no message appears until onDestroy dismisses it.
                if (resp.getIsSuccess().equals("true")) {
                    progressDialog.dismiss();
                    orderDetail = resp.getData();
                    fillDetail();
                } else if (resp.getIsSuccess().equals("false")) {
                    progressDialog.dismiss();
                    ToastUtil.show(TripDetailActivity.this, "获取订单信息异常");
                }
            }
        };
        String url = "http://203.0.113.10:7775/OrderProcess/OrderDetail";
        OkHttpUtils.post().url(url).addParams("OrderId", orderId).build().execute(responseCallback);
    }

    final void fillDetail() {
        tvOrderTime.setText(orderDetail.getCreateTime());
        tvPickTime.setText(orderDetail.getPickupTime());
        tvChargeTime.setText(orderDetail.getBillingTime());
        tvReturnTime.setText(orderDetail.getReturnTime());
        tvUseTime.setText(orderDetail.getUseTime());
        // Concatenation appends the currency unit, e.g. a rent price of 88 shows as "88元".
        tvMoney.setText(orderDetail.getRentPrice() + "元");
        tvAdvancedPrice.setText(orderDetail.getTimeOutPrice() + "元");
        // TextUtils.isEmpty covers both null and "", so an order with no irre price shows "0",
        // without the 元 suffix the other amounts get.
        if(TextUtils.isEmpty(orderDetail.getIrrePrice())){
            tvNoDeductible.setText("0");
        }else{
            tvNoDeductible.setText(orderDetail.getIrrePrice());
        }
        tvAdvancedPrice.setText(orderDetail.getAdvancedPrice());
        tvCancelPrice.setText(orderDetail.getCancelPrice());
        tvPickAddress.setText(orderDetail.getPickupAddress());
        tvReturnAddress.setText(orderDetail.getReturnAddress());
        tvOverTimeMoney.setText(orderDetail.getTimeOutPrice() + "元");
        tvDisCount.setText(orderDetail.getCouponPrice());
        tvActualPay.setText(orderDetail.getOrderMoney());
        // Picasso loads the car photo asynchronously and shows the defaultcar drawable until it
        // arrives.
        Picasso.with(this)
                .load(orderDetail.getCarPic())
                .placeholder(R.drawable.defaultcar)
                .into(imgCar);
        tvCarName.setText(orderDetail.getCarName());
        tvCarNo.setText(orderDetail.getCarNum());

    }

    /**
     * The injector binds this to ib_back only; finish closes the screen, and onDestroy then
     * dismisses the dialog.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialog.dismiss does nothing on a dialog that is no longer showing, so this call also
        // works after a response has already closed it, and it stops a dialog that is still up
        // from outliving the window.
        progressDialog.dismiss();
    }
}
