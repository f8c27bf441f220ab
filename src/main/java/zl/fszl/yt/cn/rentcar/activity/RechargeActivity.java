/*
 * Shows a recharge screen for either account balance or rental deposit, chosen by the
 * RECHARGE_TYPE extra, and starts a WeChat or Alipay charge through RechargeAdapter when the
 * recharge button is pressed. onCreate reads the extras, fills the labels, creates the WeChat API,
 * dialog helper and adapter, and publishes itself in the static instance field that
 * RechargeHandler uses to toast and finish. The recharge button is disabled on each press and
 * enabled again on validation failures or whenever the window regains focus. onDestroy releases
 * the views, the dialogs and the adapter registration.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.adapter.RechargeAdapter;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class RechargeActivity extends MyBaseActivity {
	@SuppressLint("HandlerLeak")
	public static Handler handler = new RechargeHandler();
	private String accountId;
	private IWXAPI wxApi;
	private RechargeAdapter adapter;
	@SuppressLint("StaticFieldLeak")
	static RechargeActivity instance;
	private DialogUtil dialogUtil;
	ImageView backButton;
	TextView titleText;
	TextView faultRecordText;
	RadioButton wxRadioButton;
	RadioButton alipayRadioButton;
	RadioGroup payTypeGroup;
	EditText moneyInput;
	Button rechargeButton;
	TextView balanceText;
	TextView typeLabel;
	TextView tipsText;
	private String rechargeType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		ButterKnife.inject(this);
		titleText.setText("充值");
		Intent intent=getIntent();
		accountId=intent.getStringExtra("ACC_ID");
		rechargeType=intent.getStringExtra("RECHARGE_TYPE");
		String balance=intent.getStringExtra("BALANCE");
		// NEED_MORE defaults to 0.00 when absent, which for a deposit shows the hint "还差0.0元".
		double needMore=intent.getDoubleExtra("NEED_MORE", 0.00d);
		// The BALANCE extra must be set. The yen sign is added only when missing, so "12.5" shows
		// as "￥12.5" while "￥12.5" is left as is.
		if(!balance.contains("￥")) {
			balance="￥"+balance;
		}
		balanceText.setText(balance);
		// RECHARGE_TYPE must be non-null, since switching on a null string throws. Values other
		// than "account" and "deposit" leave the label and tips as the layout sets them.
		switch (rechargeType) {
			case "account":
				typeLabel.setText("账户余额:");
				tipsText.setText("充值金额不可退，充值所赠金额不可开发票");
				break;
			case "deposit":
				typeLabel.setText("租车押金:");
				tipsText.setText("充值押金在无违章状态下，28天内无重复租车将退回支付账户");
				moneyInput.setHint("还差"+needMore+"元");
				break;
		}
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// Set after the views are bound, so RechargeHandler reaches an activity whose fields are
		// ready.
		instance =this;
		dialogUtil=new DialogUtil(this);
		adapter=new RechargeAdapter(this);
		AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
		dialogUtil.release();
		if(adapter!=null){adapter.unregister();}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Asks the adapter to dismiss its dialog on every start, including a return after another
		// activity covered this one.
		adapter.dismissDialog();
	}
	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
	}
	public void dismissDialog(){
		dialogUtil.dismissAll();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Re-enables the recharge button that onClick disabled once this window has focus
			// again.
			if (!rechargeButton.isEnabled()) {
				rechargeButton.setEnabled(true);
			}
		}
	}

	public void onClick(View v) {
		if(!canClick()){return;}
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.btRecharge:
				// Disabled first so repeated taps cannot start a second charge. Each early return
				// below enables it again.
				rechargeButton.setEnabled(false);
				String money = moneyInput.getText().toString().trim();
				if (TextUtils.isEmpty(money)) {
					ToastUtil.show(this, "请输入充值金额 ");
					rechargeButton.setEnabled(true);
					return;
				}
				// The group's checked id decides the channel. If neither button is checked,
				// nothing is requested and the button stays disabled until focus returns.
				if (wxRadioButton.getId() == payTypeGroup.getCheckedRadioButtonId()) {
					// minimum WeChat API level that supports payment
					boolean isWXApiInstalled = wxApi.getWXAppSupportAPI() >= 570425345;
					if (!isWXApiInstalled) {
						ToastUtil.show(getApplicationContext(), "手机没有安装微信或者当前微信版本不支持支付");
						rechargeButton.setEnabled(true);
						return;
					} else {
						// The loading dialog is registered under the tag "WX_PAY" and then shown
						// by that tag. dismissDialog clears it along with any others.
						dialogUtil.showLoadingWithTag("WX_PAY", "正在跳转微信支付");
						dialogUtil.showDialog("WX_PAY");
						adapter.requestWXCharge(accountId, money,rechargeType);
					}

				} else if (alipayRadioButton.getId() == payTypeGroup.getCheckedRadioButtonId()) {
					adapter.requestAliCharge(accountId,money,rechargeType);
				}
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen directly and consumes the event.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
