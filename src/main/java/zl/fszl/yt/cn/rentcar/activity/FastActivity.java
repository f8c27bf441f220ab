/*
 * Quick login by phone number and SMS code. Tapping the code button validates the number and opens
 * an SmsDialog. When that dialog reports result 0, verifySmsCode posts the entered value with the
 * device id, and FastVerifyCallback starts the 60-second ClockRunnable on success. Tapping login
 * validates the number again, and submitLogin posts the number, device id and code, with
 * FastLoginCallback handling the reply. The login button's enabled state follows the agreement
 * checkbox through FastCheckedChangeListener, and the fields are package-private because those
 * helper classes read and write them directly.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.dialog.SmsDialog;
import zl.fszl.yt.cn.rentcar.manager.AppManager;

/**
 * @description :快捷登录界面
 */
public class FastActivity extends MyBaseActivity {
    /**
     * Assigned by FastActivity$$ViewInjector during ButterKnife.inject and nulled by reset in
     * onDestroy.
     */
    EditText phoneInput;
    EditText codeInput;
    TextView codeButton;
    Button loginButton;
    CheckBox agreeBox;
    /**
     * Read once in initDevice and sent as DeviceNo with both the SMS verification and the login
     * request.
     */
    private String deviceId;

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast);
        AppManager.getInstance().addActivity(this);
        // inject must follow setContentView so the views exist. initDevice must follow inject
        // because it attaches a listener to agreeBox, and the title is set only once titleView is
        // bound.
        ButterKnife.inject(this);
        initDevice();
        titleView.setText("快捷登录");

        // One spinner shared with FastVerifyCallback: verifySmsCode shows it, and that callback
        // dismisses it on both success and error.
        progressDialog = new KProgressHUD(this);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中，请稍后...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Cancels a pending countdown tick so ClockRunnable does not keep rescheduling after the
        // activity is gone; both fields stay null until a verification has succeeded.
        if (handler != null && clockTask != null)
            handler.removeCallbacks(clockTask);
    }

    SmsDialog smsDialog;
    KProgressHUD progressDialog;

    private void initDevice() {
        TelephonyManager phoneManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        deviceId = phoneManager.getDeviceId();
        //勾选协议后才可登录
        agreeBox.setOnCheckedChangeListener(new FastCheckedChangeListener(this));
    }

    public void onClick(View view) {
        // canClick comes from MyBaseActivity; when it returns false, the tap is ignored entirely.
        if (!canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvCode:
                phoneNumber = phoneInput.getText().toString().trim();
                 /* 手机号码正则 */
                String pattn = "^1[0-9]{10}$";
                Pattern pattern = Pattern.compile(pattn);
                Matcher matcher = pattern.matcher(phoneNumber);
                if (!matcher.matches()) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Built from the trimmed, already validated number. A new dialog is created on
                // every tap and kept in smsDialog so FastSmsCallBack and FastVerifyCallback can
                // reach it.
                String smsUrl = "http://203.0.113.10:7775//Account/ValidateCode?Tel=" + phoneNumber;
                smsDialog = new SmsDialog(this, smsUrl);
                smsDialog.setCompletedCallBack(new FastSmsCallBack(this));
                smsDialog.show();
                break;
            case R.id.btUse:
                phoneNumber = phoneInput.getText().toString().trim();
                verifyCode = codeInput.getText().toString().trim();
   /* 手机号码正则 */
                String pat = "^1[0-9]{10}$";
                Pattern p = Pattern.compile(pat);
                Matcher m = p.matcher(phoneNumber);
                if (!m.matches()) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitLogin();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private String verifyCode;
    String phoneNumber;


    /**
     * Called by FastSmsCallBack with the dialog's message when it reports result 0. Classify is
     * always the fixed string "1" here.
     */
    void verifySmsCode(String smsCode) {
        progressDialog.show();
        String SMSVerify_URL = "http://203.0.113.10:7775/Account/SMSVerifyCode_YT";
        OkHttpUtils.post().url(SMSVerify_URL)
                .addParams("Tel", phoneNumber)
                .addParams("DeviceNo", deviceId)
                .addParams("Classify", "1")
                .addParams("VCode", smsCode).build()
                .execute(new FastVerifyCallback(this));
    }

    /**
     * Uses the phoneNumber and verifyCode that onClick captured just before; no spinner is shown
     * for this request.
     */
    private void submitLogin() {
        String cellLogon_URL = "http://203.0.113.10:7775/Account/CellLogon";
        OkHttpUtils.post().url(cellLogon_URL)
                .addParams("Tel", phoneNumber)
                .addParams("DeviceNo", deviceId)
                .addParams("VerifyCode", verifyCode)
                .build().execute(new FastLoginCallback(this));
    }

    /**
     * Both stay null until FastVerifyCallback succeeds; each success creates a fresh Handler and a
     * ClockRunnable(60).
     */
    Handler handler;
    Runnable clockTask;

    /**
     * Countdown on the code button. Starting at 60, successive runs show 60 down to 1, one second
     * apart. The following run sees 0, re-enables the button, restores the label and stops, so the
     * run executes 61 times in all.
     */
    class ClockRunnable implements Runnable {
        private int remainingSeconds;

        ClockRunnable(int remainingSeconds) {
            this.remainingSeconds = remainingSeconds;
        }

        @Override
        public void run() {
            // The next tick is scheduled before any check, so every stopping branch below must
            // call removeCallbacks to cancel it.
            handler.postDelayed(this, 1000);
            // codeButton becomes null after ButterKnife.reset in onDestroy, so this ends the loop
            // once the screen is torn down.
            if (isFinishing() || codeButton == null) {
                handler.removeCallbacks(this);
                return;
            }
            if (remainingSeconds <= 0) {
                handler.removeCallbacks(this);
                if (!codeButton.isEnabled()) {
                    codeButton.setEnabled(true);
                }
                codeButton.setText("获取验证码");
            } else {
                if (codeButton.isEnabled()) {
                    codeButton.setEnabled(false);
                }
                // Post-decrement: the label shows the current value, then the counter drops by one
                // for the next tick.
                codeButton.setText("获取验证码(" + remainingSeconds-- + ")");
            }
        }
    }

    ImageView backButton;
    /**
     * Receives the code button's label, captured by FastVerifyCallback just before the countdown
     * starts.
     */
    String buttonTextBackup;
    TextView titleView;
    TextView faultRecordView;
}
