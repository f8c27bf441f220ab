/*
 * Shows the bill for a rental order and leads back to the main screen. onCreate binds the views,
 * registers with AppManager, reads the order id from the intent and schedules requestOrderDetail
 * on a Handler. A successful detail reply is copied into the string fields and drawn by
 * fillOrderDetail. checkOverTime then asks the server whether the order ran over, and if it did,
 * reveals the overtime time and fee rows. The bottom button opens MainActivity and finishes this
 * screen, while the back icon is hidden.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import zl.fszl.yt.cn.rentcar.bean.IsOverTimeResp;
import zl.fszl.yt.cn.rentcar.bean.OrderDetailResp;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class CarBillActivity extends MyBaseActivity {

    /**
     * Taken from the "order_Id" intent extra and sent as OrderId to both requests.
     */
    private String orderId;
    /**
     * Copies of the order detail values, written in handleOrderDetail and read by fillOrderDetail.
     */
    String carPic;
    String carName;
    String atMt;
    String seatNum;
    String pickupTime;
    String useTime;
    String returnTime;
    String pickupShop;
    String returnShop;
    String rentPrice;
    String couponPrice;
    String orderMoney;
    ImageView backIcon;
    TextView titleText;
    TextView faultRecordText;
    ImageView carPicImage;
    TextView carNameText;
    TextView atMtText;
    TextView seatSizeText;
    TextView pickupTimeText;
    TextView useTimeText;
    TextView returnTimeText;
    TextView pickupShopText;
    TextView returnShopText;
    TextView rentFeeText;
    TextView discountText;
    TextView totalFeeText;
    Button backButton;
    LinearLayout billDetailsStatusLayout;
    TextView billTimeText;
    RelativeLayout timeLayout;
    View firstDivider;
    TextView billMoneyText;
    RelativeLayout moneyLayout;
    View secondDivider;
    View loadingView;
    //其他费用
    TextView noDeductiblePriceText;
    TextView advancedPriceText;
    TextView  cancelPriceText;
    /**
     * Holds the delayed detail request so that onDestroy can cancel it.
     */
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_bill);
        ButterKnife.inject(this);
        AppManager.getInstance().addActivity(this);
        titleText.setText("租车账单");
        // Hiding the back icon leaves the bottom button as the only on-screen way out, through
        // onClick.
        backIcon.setVisibility(View.GONE);
        Intent intent = getIntent();
        // If the extra is absent, getStringExtra leaves orderId null, and checkOverTime later
        // treats that as invalid.
        orderId = intent.getStringExtra("order_Id");
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                requestOrderDetail();
            }
        };
        // load the order details after a two second delay
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so the delayed detail request
        // cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
    }

    final void checkOverTime() {
        // A null or empty order id shows a toast and closes the screen instead of calling the
        // server.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.show(this, "网络请求参数异常");
            finish();
        } else {
            OkHttpUtils.post()
                    .url("http://203.0.113.10:7775/OrderProcess/IsOverTime")
                    .addParams("OrderId", orderId)
                    .build()
                    .execute(new Callback<IsOverTimeResp>() {
                        @Override
                        public IsOverTimeResp parseNetworkResponse(Response response) throws IOException {
                            return parseOverTime(response);
                        }

                        public IsOverTimeResp parseOverTime(Response response) throws IOException {
                            // Reads the whole body as text and parses it into IsOverTimeResp with
                            // Gson.
                            String overTimeRespText = response.body().string();
                            Gson gson = new Gson();
                            return gson.fromJson(overTimeRespText, IsOverTimeResp.class);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtil.show(CarBillActivity.this, "链接服务器超时");
                        }

                        @Override
                        public void onResponse(IsOverTimeResp isOverTimeResp) {
                            handleOverTime(isOverTimeResp);
                        }

                        public void handleOverTime(IsOverTimeResp isOverTimeResp) {
                            // Nothing changes on screen unless both isSuccess and result are
                            // "true". When isSuccess is "true" but result is anything else, the
                            // overtime rows are left as they were; only an isSuccess other than
                            // "true" shows a long toast.
                            if (isOverTimeResp.getIsSuccess().equals("true")) {
                                if (isOverTimeResp.getResult().equals("true")) {
                                    String fee = isOverTimeResp.getFee();
                                    String time = isOverTimeResp.getTime();
                                    // billDetailsStatusLayout is the only view checked for null
                                    // before use.
                                    if (billDetailsStatusLayout != null) {
                                        billDetailsStatusLayout.setVisibility(View.VISIBLE);
                                    }
                                    timeLayout.setVisibility(View.VISIBLE);
                                    moneyLayout.setVisibility(View.VISIBLE);
                                    firstDivider.setVisibility(View.VISIBLE);
                                    secondDivider.setVisibility(View.VISIBLE);
                                    billTimeText.setText(time);
                                    // The fee gets the currency suffix, so "30" shows as "30元",
                                    // while the time is shown exactly as sent.
                                    billMoneyText.setText(fee + "元");
                                }
                            } else {
                                ToastUtil.showLong(CarBillActivity.this, "连接服务器超时，请稍后再试");
                            }
                        }

                    });
        }
    }

    final void requestOrderDetail() {
        // Called only from the Runnable posted in onCreate.
        OkHttpUtils.post().url("http://203.0.113.10:7775/OrderProcess/OrderDetail")
                .addParams("OrderId", orderId)
                .build()
                .execute(new Callback<OrderDetailResp>() {
                    @Override
                    public OrderDetailResp parseNetworkResponse(Response response) throws IOException {
                        return parseOrderDetail(response);
                    }

                    public OrderDetailResp parseOrderDetail(Response response) throws IOException {
                        String detailRespText = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(detailRespText, OrderDetailResp.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show(CarBillActivity.this, "链接服务器超时");
                        // The loading overlay is hidden on all three outcomes of this request:
                        // error, success and failed reply.
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(OrderDetailResp orderDetailResp) {
                        handleOrderDetail(orderDetailResp);
                    }

                    public void handleOrderDetail(OrderDetailResp detailResp) {
                        // On success the overtime check runs even when data is null, so the
                        // overtime rows can appear while the order details stay empty.
                        if (detailResp.getIsSuccess().equals("true")) {
                            if (detailResp.getData() != null) {
                                atMt = detailResp.getData().getAT_MT();
                                carName = detailResp.getData().getCarName();
                                carPic = detailResp.getData().getCarPic();
                                couponPrice = detailResp.getData().getCouponPrice();
                                pickupShop = detailResp.getData().getPickupShop();
                                pickupTime = detailResp.getData().getPickupTime();
                                rentPrice = detailResp.getData().getRentPrice();
                                returnShop = detailResp.getData().getReturnShop();
                                returnTime = detailResp.getData().getReturnTime();
                                seatNum = detailResp.getData().getSeatNum();
                                useTime = detailResp.getData().getUseTime();
                                orderMoney = detailResp.getData().getOrderMoney();
                                // The fields are assigned before fillOrderDetail because it reads
                                // most values from them; only the extra fees come straight from
                                // the reply.
                                fillOrderDetail(detailResp);
                            }
                            checkOverTime();
                            loadingView.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showLong(CarBillActivity.this, "连接服务器超时，请稍后再试");
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                });
    }

    private void fillOrderDetail(OrderDetailResp orderDetailResp) {
        // The placeholder is shown both while carPic loads and when it fails to load.
        Picasso.with(getApplicationContext())
                .load(carPic)
                .placeholder(R.drawable.bill_car_placeholder)
                .error(R.drawable.bill_car_placeholder)
                .into(carPicImage);
        carNameText.setText(carName);
        atMtText.setText(atMt);
        // Suffixes turn raw values into labels; for example, seatNum "5" becomes "5座" and
        // rentPrice "200" becomes "200元". A null value prints as "null" followed by the suffix,
        // because Java string concatenation renders null as that text.
        seatSizeText.setText(seatNum + "座");
        pickupTimeText.setText(pickupTime);
        returnTimeText.setText(returnTime);
        pickupShopText.setText(pickupShop);
        rentFeeText.setText(rentPrice + "元");
        // These three fees are read from the reply's data, which handleOrderDetail has already
        // checked is not null.
        noDeductiblePriceText.setText(orderDetailResp.getData().getIrrePrice()+"元");
        discountText.setText(couponPrice + "元");
        totalFeeText.setText(orderMoney + "元");
        returnShopText.setText(returnShop);
        // useTime is shown with a "共" prefix.
        useTimeText.setText("共" + useTime);
        advancedPriceText.setText(orderDetailResp.getData().getAdvancedPrice()+"元");
        cancelPriceText.setText(orderDetailResp.getData().getCancelPrice()+"元");
    }


    public void onClick(View view) {
        // canClick from MyBaseActivity can drop the click; otherwise any click, whichever view it
        // comes from, opens MainActivity and finishes this screen.
        if (!canClick()) return;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
