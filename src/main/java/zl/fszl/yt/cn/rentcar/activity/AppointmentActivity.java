/*
 * Shows the details of one reserved car order. onCreate binds the views, reads the order id from
 * the launching intent and starts a POST request for that order, showing the loading panel while
 * it runs; the response goes to a callback that holds this activity. The back icon, the back
 * button and the hardware back key all open MainActivity and close this screen, while tapping the
 * failure panel hides it and sends the request again.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.view.SunBabyLoadingView;

public class AppointmentActivity extends MyBaseActivity {

    Button btBack;
    TextView tvCarPrice;

    SunBabyLoadingView sun;
    LinearLayout sunb;
    TextView tvPrompt;
    LinearLayout failure;
    /**
     * Read from the intent extra "order_Id"; it is null when that extra is missing and is passed
     * to addParams exactly as read.
     */
    private String orderId;

    final String TAG = AppointmentActivity.class.getName();

    ImageView back;
    TextView toptitle;
    TextView faultrecoad;
    ImageView billCarPic;
    TextView billCarName;
    TextView billAtMt;
    TextView billSeatSize;
    TextView appointmentGetCarTime;
    TextView appointmentReturnCarTime;
    TextView billPickupShop;
    TextView billReturnShop;
    TextView billRentFee;
    TextView billInsurance;
    TextView billDiscount;
    TextView billTotalFee;

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject must follow setContentView, since views are looked up in the inflated layout, and
        // must precede init, which writes to toptitle.
        setContentView(R.layout.activity_appointment);
        ButterKnife.inject(this);
        // Read before init because loadAppointmentInfo sends this id with the request.
        orderId = getIntent().getStringExtra("order_Id");
        init();
    }

    private void init() {
        showTitle();
        loadAppointmentInfo();
    }

    private void loadAppointmentInfo() {
        // Made visible on every attempt, including each retry started from the failure panel.
        sunb.setVisibility(View.VISIBLE);
        Log.e(TAG,"Orderid = " + orderId);
        // execute returns at once; the result arrives later in the callback, which keeps a
        // reference to this activity.
        OkHttpUtils.post().url("http://203.0.113.10:7775/ReservedOrders/GetReservedCarInfo")
                .addParams("OrderId",orderId).build()
                .execute(new AppointmentActivity$ReservedCarInfoCallback(this));

    }

    private void showTitle() {
        toptitle.setText("预约详情");
    }

    public void onClick(View view) {
        // canClick comes from the base class; when it returns false the click is ignored entirely.
        if (!canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                startActivity(new Intent(AppointmentActivity.this,MainActivity.class));
                finish();
                break;
            case R.id.bt_back:
                startActivity(new Intent(AppointmentActivity.this,MainActivity.class));
                finish();
                break;
            case R.id.failure:
                failure.setVisibility(View.GONE);
                loadAppointmentInfo();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling, which would only finish
        // this screen, does not run and MainActivity is opened instead.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            startActivity(new Intent(AppointmentActivity.this,MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
}
