/*
 * Shows one rental order: onCreate reads the orderId extra, shows a loading dialog and posts the
 * id to the order-detail service. The callback parses the JSON body into an OrderDetailResp with
 * Gson. On a true success flag it stores the order, and fillOrderInfo copies its fields into the
 * bound text views and the car picture. A false flag or a request error dismisses the dialog and
 * shows a toast. Back, by key or by the title bar button, just finishes the screen.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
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

/*
 * 我的行程
 */
public class MyTravelActivity extends MyBaseActivity{

    ImageView back;
    TextView toptitle;
    TextView faultrecoad;
    TextView tvPickupAddress;
    TextView tvCostTimeSpan;
    TextView tvRentalFee;
    TextView tvDiscountAmount;
    TextView pickupTime;
    TextView ReturnTime;
    TextView ChargingTime;
    TextView tvBookingTime;
    TextView tvPayTime;
    TextView tvTotalAmount;
    ImageView ivCarPic;
    TextView tvCarName;
    TextView tvLicencePlate;
    TextView tvReturnAddress;

    private String orderId;
    ProgressDialog loadingDialog;
    static final String TAG = MyTravelActivity.class.getName();
    /**
     * Null until a successful response arrives; fillOrderInfo depends on it being set.
     */
    OrderDetailResp.ListEntity order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_travel);

        ButterKnife.inject(this);

        // Null when the starting intent carries no orderId extra.
        orderId = getIntent().getStringExtra("orderId");

        toptitle.setText("我的行程");

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在加载订单详情...");
        loadingDialog.show();
        // Outside touches cannot dismiss the dialog; the callback's dismiss calls close it.
        loadingDialog.setCanceledOnTouchOutside(false);

        requestOrderDetail();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 请求行程详情
     */
    private void requestOrderDetail(){
        Log.e(TAG, "OrderID = " + orderId);
        OkHttpUtils.post().url("http://203.0.113.10:7775/User/OrderDetail").addParams("OrderId", orderId).build().execute(new Callback<OrderDetailResp>() {
            @Override
            public OrderDetailResp parseNetworkResponse(Response response) throws IOException {
                // string() reads and closes the body, so it can be consumed only once; the same
                // text is then logged and parsed.
                String respond = response.body().string();
                Log.e(TAG, respond);
                return new Gson().fromJson(respond, OrderDetailResp.class);
            }

            @Override
            public void onError(Call call, Exception e) {
                loadingDialog.dismiss();
                ToastUtil.show(MyTravelActivity.this, "连接服务器超时");
            }

            @Override
            public void onResponse(OrderDetailResp orderDetailResp) {
                // The success flag is compared as text, so only the exact string true fills the
                // screen.
                if(orderDetailResp.getIsSuccess().equals("true")){
                    loadingDialog.dismiss();
                    order = orderDetailResp.getData();
                    fillOrderInfo();
                }else if(orderDetailResp.getIsSuccess().equals("false")){
                    loadingDialog.dismiss();
                    ToastUtil.show(MyTravelActivity.this, "获取订单信息异常");
                }
            }
        });
    }

    /**
     * fill order info
     */
    final void fillOrderInfo(){
        // Runs only after order was set from a successful response; each getter's text goes
        // straight to its matching view.
        tvPickupAddress.setText(order.getPickupAddress());
        tvCostTimeSpan.setText(order.getUseTime());
        tvRentalFee.setText(order.getRentPrice());
        tvDiscountAmount.setText(order.getCouponPrice());
        pickupTime.setText(order.getPickupTime());
        ChargingTime.setText(order.getBillingTime());
        tvBookingTime.setText(order.getCreateTime());
        tvReturnAddress.setText(order.getReturnAddress());
        ReturnTime.setText(order.getReturnTime());
        tvCarName.setText(order.getCarName());
        tvLicencePlate.setText(order.getCarNum());
        tvTotalAmount.setText(order.getOrderMoney());
        // No placeholder is set, so ivCarPic keeps whatever it showed until the picture loads.
        Picasso.with(getApplicationContext()).load(order.getCarPic()).into(ivCarPic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here also covers a screen closed before the request finishes.
        loadingDialog.dismiss();
    }

    public void onBackClick(){
        // Acts only when the base class's canClick returns true.
        if(canClick()){
            finish();
        }
    }

    /**
     * 按下键盘上返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and closes the screen; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
