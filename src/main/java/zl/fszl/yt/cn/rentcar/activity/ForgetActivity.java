/*
 * Runs a forgot-password flow for a phone number handed in by the caller. The number is shown
 * read-only, and the user asks for an SMS code through a picture-captcha dialog. The user then
 * types the code, and the server must accept it before the user moves on to PwdActivity with the
 * same number. The captcha dialog reports back through a callback that either reloads its image or
 * fires the SMS request. After an accepted SMS request, a Handler-driven runnable counts down on
 * the send-code label, and onDestroy removes it. The fields tel and deviceId, set once in
 * onCreate, feed every request.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.BaseBean;
import zl.fszl.yt.cn.rentcar.bean.GetTestingResp;
import zl.fszl.yt.cn.rentcar.dialog.SmsDialog;
import zl.fszl.yt.cn.rentcar.dialog.SmsDialog$CompletedCallBack;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class ForgetActivity extends MyBaseActivity {
    ImageView backImage;
    TextView titleView;
    TextView faultRecordView;
    EditText mobileInput;
    EditText codeInput;
    TextView sendCodeView;
    Button submitButton;
    /**
     * Both handler and clockRunnable stay null until the first accepted SMS request, which is why
     * onDestroy checks both before removing callbacks.
     */
    Handler handler;
    Runnable clockRunnable;

    /**
     * Read once from TelephonyManager in onCreate and sent as DeviceNo with the SMS request.
     */
    private String deviceId;
    String tel;
    private String verifyCode;
    /**
     * Replaced by a new dialog on every tap of the send-code label; the network callbacks act on
     * whichever dialog is current.
     */
    SmsDialog smsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        AppManager.getInstance().addActivity(this);
        // Must follow setContentView so the layout's views exist to be found; the titleView call
        // below relies on it.
        ButterKnife.inject(this);
        titleView.setText("忘记密码");
        deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

        // The caller must put a "tel" extra in the intent. Disabling the field keeps the shown
        // number equal to the one sent with every request.
        tel=getIntent().getExtras().getString("tel");
        mobileInput.setText(tel);
        mobileInput.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (handler != null && clockRunnable != null) {
            handler.removeCallbacks(clockRunnable);
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    public void onClick(View view) {
        // When the base class's canClick returns false, the click is dropped without feedback.
        if(!canClick()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvCode: //获取验证码
                //请求图片验证码
                smsDialog = new SmsDialog(this, "http://203.0.113.10:7775//Account/ValidateCode?Tel=" + tel);
                smsDialog.setCompletedCallBack(new SmsDialog$CompletedCallBack() {
                    @Override
                    public void onResult(int code, String value) {
                        if (code == 1) {
                            smsDialog.loadImage();
                        } else if (code == 0) {
                            verifySmsCode(value);
                        }
                    }
                });
                smsDialog.show();
                break;
            case R.id.btUse:
                // Only surrounding spaces are removed. An empty entry is still submitted, and the
                // server's reply decides the outcome.
                verifyCode= codeInput.getText().toString().trim();
                findPassword();
                break;
        }
    }

    private void verifySmsCode(String code) {
        // Sends tel and deviceId from onCreate, a fixed Classify value, and the captcha text the
        // dialog returned.
        OkHttpUtils.post().url("http://203.0.113.10:7775/Account/SMSVerifyCode_YT")
                .addParams("Tel", tel)
                .addParams("DeviceNo", deviceId)
                .addParams("Classify", "3")
                .addParams("VCode", code)
                .build()
                .execute(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        handleResult(response);
                    }

                    @Override
                    public BaseBean parseNetworkResponse(Response response) throws IOException {
                        // Runs before onResponse: the whole body is read as a string and mapped by
                        // Gson to a BaseBean.
                        return parseBean(response);
                    }

                    public BaseBean parseBean(Response response) throws IOException {
                        String json = response.body().string();
                        return new Gson().fromJson(json, BaseBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                        // On failure the dialog stays open with a newly loaded captcha image, so
                        // the user can try again.
                        ToastUtil.show(getApplicationContext(), "连接服务器超时");
                        if (smsDialog != null) {
                            smsDialog.loadImage();
                        }
                    }

                    public void handleResult(final BaseBean response) {
                        // On success the dialog is dismissed and the countdown starts. On
                        // rejection the dialog stays open and shows the server's message.
                        if (response.isSuccess()) {
                            ToastUtil.show(ForgetActivity.this, "请注意手机短信消息，获取验证码");
                            handler = new Handler();
                            clockRunnable = new Runnable() {
                                private int remainingSeconds = 60;
                                private String originalText = sendCodeView.getText().toString();

                                @Override
                                public void run() {
                                    // The tick reschedules itself before any check, so every
                                    // branch that stops must call removeCallbacks to cancel the
                                    // tick it just posted.
                                    handler.postDelayed(this, 1000);
                                    if (isFinishing() || sendCodeView == null) {
                                        handler.removeCallbacks(this);
                                        return;
                                    }
                                    // Trace: the first run shows (60), the next run one second
                                    // later shows (59), and so on down to (1). The run 60 seconds
                                    // after the first finds 0, re-enables the label and restores
                                    // its text.
                                    if (remainingSeconds <= 0) {
                                        handler.removeCallbacks(this);
                                        if (!sendCodeView.isEnabled()) {
                                            sendCodeView.setEnabled(true);
                                        }
                                        sendCodeView.setText("获取验证码");
                                    } else {
                                        if (sendCodeView.isEnabled()) {
                                            sendCodeView.setEnabled(false);
                                        }
                                        // The post-decrement shows the value from before the
                                        // decrement, so the first label reads 60.
                                        sendCodeView.setText("获取验证码(" + (remainingSeconds--) + ")");
                                    }
                                }
                            };
                            // The first tick is posted at once, so the label is disabled
                            // immediately rather than after one second.
                            handler.post(clockRunnable);
                            if (smsDialog != null) {
                                smsDialog.dismiss();
                            }
                        } else {
                            if (smsDialog != null) {
                                smsDialog.showMessage(response.getMes());
                            }
                        }
                    }
                });
    }

    private void findPassword() {
        // Sends the number and the code the user typed. A reply that names success moves on to
        // setting the password.
        OkHttpUtils.post().url("http://203.0.113.10:7775/Account/FindPassword")
                .addParams("Tel", tel)
                .addParams("VerifyCode", verifyCode)
                .build()
                .execute(new Callback<GetTestingResp>() {
                    @Override
                    public void onResponse(GetTestingResp response) {
                        handleResult(response);
                    }

                    @Override
                    public GetTestingResp parseNetworkResponse(Response response) throws IOException {
                        // The body is read fully and mapped by Gson to a GetTestingResp before
                        // onResponse runs.
                        return parseResult(response);
                    }

                    public GetTestingResp parseResult(Response response) throws IOException {
                        String json = response.body().string();
                        return new Gson().fromJson(json, GetTestingResp.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show(getApplicationContext(), "连接服务器超时");
                    }

                    public void handleResult(GetTestingResp resp) {
                        // Success arrives as a string and is compared with "true"; any other value
                        // shows the server's message as a toast.
                        if (resp.getIsSuccess().equals("true")) {
                            Intent intent = new Intent(ForgetActivity.this,PwdActivity.class);
                            intent.putExtra("tel",tel);
                            startActivity(intent);
                            // Finishing here means that pressing back in PwdActivity does not
                            // return to this screen.
                            finish();
                        } else {
                            String message = resp.getMessage();
                            ToastUtil.show(getApplicationContext(), message);
                        }
                    }
                });
    }
}
