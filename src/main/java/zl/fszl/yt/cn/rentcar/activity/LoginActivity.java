/*
 * Runs a phone-number login screen. onCreate binds the views, prepares a progress dialog and reads
 * the device id, and onClick routes each tapped view by its id. Logging in checks the number's
 * format, shows the dialog and posts the number, code and device id, handing the reply to
 * LoginActivity$LoginCallback. The code view posts the number alone to a registration check
 * instead. Back also finishes the reservation and order-now screens through AppManager before
 * closing this one.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class LoginActivity extends MyBaseActivity {
    EditText phoneInput;
    EditText codeInput;
    TextView getCodeView;
    Button loginButton;
    ImageView backButton;
    TextView registerText;
    TextView fastText;
    TextView titleText;

    /**
     * 手机号码
     */
    String phone;
    /**
     * 手机设备ID
     */
    private String deviceId;

    //进度框
    KProgressHUD progressHud;
    /**
     * Set only in onCreate, when a non-empty phone extra pre-fills and disables the phone input.
     */
    boolean phoneLocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come after setContentView so the injector can find the layout's views; every widget
        // field is null before this call.
        ButterKnife.inject(this);

        AppManager.getInstance().addActivity(this);
        //初始化
        titleText.setText("登录");
        registerText.setText("点击注册");

        //进度框
        progressHud = new KProgressHUD(this);
        // The dialog cannot be cancelled by the user, and nothing in this class hides it once
        // login() shows it.
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中，请稍后...").setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        //获取设备id
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Read once here and sent as DeviceNo with every login request.
        deviceId = tm.getDeviceId();

        String loginPhone = getIntent().getStringExtra("phone");
        // A missing or empty extra leaves the field editable. Otherwise the number is filled in
        // and the user cannot change it.
        if (!TextUtils.isEmpty(loginPhone)) {
            phoneInput.setText(loginPhone);
            phoneInput.setEnabled(false);
            phoneLocked = true;
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    public void onClick(View v) {
        // When canClick() returns false, the tap is dropped before any case runs.
        if (!canClick())
            return;
        switch (v.getId()) {
            //登录
            case R.id.btUse:
                //手机登录
                phone = phoneInput.getText().toString().trim();
                //验证手机是否正确
                Pattern p = Pattern.compile("^1[0-9]{10}$");
                // The number must have exactly 11 digits and start with 1: 13800000000 passes,
                // while 1380000000 (10 digits) and 23800000000 fail. The input was trimmed first,
                // so spaces around it do not matter.
                Matcher m = p.matcher(phone);
                if (!m.matches()) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // login() reads and trims the input again itself, so the request carries the same
                // value that was just validated.
                login();
                break;
            //返回
            case R.id.back:
                // Finishes both booking screens before this one, so going back does not return to
                // them.
                AppManager.getInstance().finishActivity(ReservationActivity.class);
                AppManager.getInstance().finishActivity(MakeOrderNowActivity.class);
                finish();
                break;
            //点击注册
            case R.id.faultrecoad:
                startActivity(new Intent(this, RegistertActivity.class));
                break;
            case R.id.fast:
                startActivity(new Intent(this, FastActivity.class));
                break;
            case R.id.tvCode:
                //查询手机号是否已注册，已注册则进入找回密码页
                phone = phoneInput.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected here. Unlike the login
                // path, the number's format is not checked.
                if (!TextUtils.isEmpty(phone)) {
                    OkHttpUtils.post().url("http://203.0.113.10:7775/Account/IsRegistered")
                            .addParams("AccountName", phone)
                            .build()
                            .execute(new LoginActivity$ForgetCallback(this));
                } else {
                    ToastUtil.show(getApplicationContext(), "手机号不能为空");
                }
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Reads the field again so that login() never relies on the phone value left over from an
        // earlier click.
        phone = phoneInput.getText().toString().trim();
        // Unlike the phone number, the code is not trimmed and may be empty; it is sent as the pwd
        // parameter.
        String userCode = codeInput.getText().toString();
        // Shown before the request starts, so the non-cancellable dialog covers the screen while
        // the call is in flight.
        progressHud.show();
        OkHttpUtils.post().url("http://203.0.113.10:7775/Account/AccLogon_")
                .addParams("name", phone)
                .addParams("pwd", userCode)
                .addParams("DeviceNo", deviceId)
                .build()
                .execute(new LoginActivity$LoginCallback(this));
    }
}
