/*
 * Registers a user by mobile number and password after an SMS step. Tapping the get-code view
 * validates the number and opens SmsDialog. When the dialog reports status 0, checkVerifyCode
 * posts the entered text with the device id, and on success a 60-second countdown runs on the
 * get-code view. Tapping register validates the number and password and posts them with the SMS
 * code, opening the login screen on success. The register button is usable only while the
 * agreement box is checked, and onDestroy removes the pending countdown callback.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.BaseBean;
import zl.fszl.yt.cn.rentcar.bean.GetTestingResp;
import zl.fszl.yt.cn.rentcar.dialog.SmsDialog;
import zl.fszl.yt.cn.rentcar.dialog.SmsDialog$CompletedCallBack;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class RegistertActivity extends MyBaseActivity {

	/**
	 * Created only by startCountdown, so it stays null until a code request succeeds. onDestroy
	 * checks for that before removing callbacks.
	 */
	Handler handler;
	KProgressHUD progressHud;
	SmsDialog smsDialog;
	ImageView backButton;
	TextView titleText;
	TextView faultRecordText;
	EditText mobileInput;
	EditText passwordInput;
	EditText codeInput;
	TextView getCodeButton;
	Button registerButton;
	CheckBox agreeCheckBox;
	private String deviceNo;
	private String mobile;
	private String password;
	private String verifyCode;
	private String codeButtonText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ButterKnife.inject(this);
		// Must run after injection because it attaches a listener to agreeCheckBox.
		initDeviceId();
		titleText.setText("注册");
		progressHud=new KProgressHUD(this);
		progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setDetailsLabel("加载中，请稍后...")
				.setCancellable(true)
				.setAnimationSpeed(2)
				.setDimAmount(.5f);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
		if(handler!=null&&clockRunnable!=null){handler.removeCallbacks(clockRunnable);}
	}
	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
	}

	private void initDeviceId() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The device id is sent as DeviceNo with both the code check and the registration.
		deviceNo = tm.getDeviceId();
		agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The register button follows the checkbox: checked gives the blue background and
				// enables it, unchecked turns it gray and disables it.
				if (isChecked) {
					registerButton.setBackgroundResource(R.drawable.shape_button_blue);
					registerButton.setEnabled(true);
				} else {
					registerButton.setBackgroundResource(R.drawable.shape_button_gray);
					registerButton.setEnabled(false);
				}
			}
		});
	}

	public void onClick(View v) {
		if(!canClick()){return;}
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.tvCode:
				mobile = mobileInput.getText().toString().trim();
				// Accepts exactly 11 digits beginning with 1. For example "13800000000" matches,
				// while "1380000000" (10 digits) or "23800000000" does not.
				String rule = "^1[0-9]{10}$";
				Pattern pattern = Pattern.compile(rule);
				Matcher matcher = pattern.matcher(mobile);
				if (!matcher.matches()) {
					Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				// The number is appended to the URL as Tel. A new dialog is created on each tap
				// and replaces the previous reference.
				smsDialog=new SmsDialog(this,"http://203.0.113.10:7775//Account/ValidateCode?Tel="+mobile);
				smsDialog.setCompletedCallBack(new SmsDialog$CompletedCallBack() {
					@Override
					public void onResult(int mStatusCode, String codeText) {
						// Status 1 reloads the dialog's image and status 0 sends the entered text
						// for verification. Other statuses are ignored.
						if (mStatusCode == 1) {
							smsDialog.loadImage();
						} else if (mStatusCode == 0) {
							checkVerifyCode(codeText);
						}				}
				});
				smsDialog.show();
				break;
			case R.id.btUse:
				mobile = mobileInput.getText().toString().trim();
				password = passwordInput.getText().toString().trim();
				// The SMS code is read but not checked here. Only the number and password are
				// validated before posting.
				verifyCode = codeInput.getText().toString().trim();
				rule = "^1[0-9]{10}$";
				pattern = Pattern.compile(rule);
				matcher = pattern.matcher(mobile);
				if (!matcher.matches()) {
					Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				// The password must be 6 to 16 ASCII letters or digits after trimming. So "abc123"
				// passes, while "abc12" or "abc 123" fails.
				rule = "^[A-Za-z0-9]{6,16}$";
				pattern = Pattern.compile(rule);
				matcher = pattern.matcher(password);
				if (!matcher.matches()) {
					Toast.makeText(this, "请输入6至16位密码", Toast.LENGTH_SHORT).show();
					return;
				}
				phoneRegister();
				break;
			case R.id.tvAgreement:
				startActivity(new Intent(this, AgreementActivity.class));
				break;
		}
	}

	private void checkVerifyCode(String code) {
		String url="http://203.0.113.10:7775/Account/SMSVerifyCode_YT";
		// Classify is always sent as "2" with the number, device id and entered code.
		OkHttpUtils.post().url(url).addParams("Tel",mobile).addParams("DeviceNo",deviceNo)
				.addParams("Classify", "2").addParams("VCode", code).build()
				.execute(new Callback<BaseBean>() {
					@Override
					public void onResponse(BaseBean response) {
						handleResult(response);
					}
					@Override
					public BaseBean parseNetworkResponse(Response response) throws IOException {
						return parseBean(response);
					}

					public BaseBean parseBean(Response response) throws IOException {
						String entity=response.body().string();
						Gson gson = new Gson();
						return gson.fromJson(entity, BaseBean.class);
					}
					@Override
					public void onError(Call call, Exception e) {
						// On a network failure the dialog's image is reloaded so a fresh code can
						// be entered, and the dialog stays open.
						if (smsDialog != null) {
							smsDialog.loadImage();
						}
						ToastUtil.show(getApplicationContext(), "连接服务器超时");
					}


					public void handleResult(BaseBean bean){
						// Success closes the dialog and starts the countdown. Failure keeps the
						// dialog open and shows the server's message inside it.
						if (bean.isSuccess()) {
							if (smsDialog != null) {
								smsDialog.dismiss();
								}
							startCountdown();
							ToastUtil.show(getApplicationContext(), "请注意手机短信消息，获取验证码");
						} else {
							String mes = bean.getMes();
							if (smsDialog != null) {
								smsDialog.showMessage(mes);
							}
						}
					};
				});

	}
	final void startCountdown() {
		codeButtonText=getCodeButton.getText().toString();
		handler = new Handler();
		clockRunnable=new ClockRunnable(60);
		// Posting at once shows the first tick immediately. The runnable then reschedules itself
		// every second.
		handler.post(clockRunnable);
	}
	class ClockRunnable implements Runnable {
		private int remainingSeconds;

		ClockRunnable(int remainingSeconds) {
			this.remainingSeconds = remainingSeconds;
		}

		@Override
		public void run() {
			// It reschedules itself before checking state, so each branch that ends the countdown
			// must remove the callback it just posted.
			handler.postDelayed(this, 1000);
			if (!isFinishing() && getCodeButton != null) {
				if (remainingSeconds <= 0) {
					handler.removeCallbacks(this);
					if (!getCodeButton.isEnabled()) {
						getCodeButton.setEnabled(true);
					}
						getCodeButton.setText("获取验证码");
				} else {
					if (getCodeButton.isEnabled()) {
						getCodeButton.setEnabled(false);
					}
					// Shows the current count and then decrements, so the text runs from (60) down
					// to (1). The next tick, at 0, restores the label and re-enables the view.
					getCodeButton.setText("获取验证码(" + (remainingSeconds--) + ")");
				}
			} else {
				// Stops ticking once the activity is finishing or reset has cleared the view.
				handler.removeCallbacks(this);
			}
		}
	}
	private Runnable clockRunnable;
	private void phoneRegister(){
		// The progress dialog is shown before the request and dismissed in both the error and the
		// response paths.
		progressHud.show();
		String url="http://203.0.113.10:7775/Account/PhoneRegist";
		OkHttpUtils.post().url(url).addParams("Tel",mobile).addParams("DeviceNo",deviceNo)
				.addParams("Pwd", password).addParams("VerifyCode", verifyCode).build()
				.execute(new Callback<GetTestingResp>() {
					@Override
					public void onResponse(GetTestingResp response) {
						handleResp(response);
					}
					@Override
					public GetTestingResp parseNetworkResponse(Response response) throws IOException {
						return parseResp(response);
					}
					public GetTestingResp parseResp(Response response) throws IOException {
						String entity=response.body().string();
						Gson gson = new Gson();
						return gson.fromJson(entity, GetTestingResp.class);
					}
					@Override
					public void onError(Call call, Exception e) {
						progressHud.dismiss();
						ToastUtil.show(getApplicationContext(), "连接服务器超时");
					}

					public void handleResp(GetTestingResp resp){
						progressHud.dismiss();
						String status = resp.getIsSuccess();
						// Success is only the exact string "true". Any other value shows the
						// server's message as a toast.
						boolean successfull = status.equals("true");
						if (successfull) {
							// On success the login screen is started and this one finished, so
							// back does not return to registration.
							Intent intent = new Intent(RegistertActivity.this, LoginActivity.class);
							RegistertActivity.this.startActivity(intent);
							ToastUtil.show(getApplicationContext(),"注册成功");
							finish();
						} else {
							String mes = resp.getMessage();
							ToastUtil.show(getApplicationContext(), mes);
						}
					};
				});

	}
}
