/*
 * Lets the user set a new password for the phone number passed in the "tel" extra. onCreate binds
 * the views, registers the activity with AppManager and prepares a spinning progress HUD.
 * Submitting trims both inputs, checks the format and that they match, and only then
 * changePassword shows the HUD and posts Tel and Password. The response goes to
 * PwdActivity$ModifyPasswordCallback.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.regex.Pattern;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class PwdActivity extends MyBaseActivity
{
  private String deviceId;
  Button submitButton;
  ImageView backButton;
  EditText confirmPwdInput;
  private String confirmPwd;
  TextView recordText;
  EditText newPwdInput;
  private String newPwd;
  KProgressHUD progressHud;
  private String tel;
  TextView titleText;
  
  protected void initData() {}
  
  protected void initView() {}
  
  public void onClick(View view)
  {
    // Every click is ignored while the base class's canClick() returns false, including back.
    if (!canClick()) {
      return;
    }
    switch (view.getId())
    {
    default: 
      return;
    case R.id.back: 
      finish();
      return;
    case R.id.btUse:
      // Both inputs are trimmed first, so leading or trailing spaces never count toward the length
      // or the match.
      this.newPwd = this.newPwdInput.getText().toString().trim();
      this.confirmPwd = this.confirmPwdInput.getText().toString().trim();
      // Accepts 6 to 16 ASCII letters or digits only: "abc123" passes, while "abc12" (five
      // characters) and "abc_123" (underscore) are rejected with a toast.
      if (!Pattern.compile("^[A-Za-z0-9]{6,16}$").matcher(this.newPwd).matches())
      {
        ToastUtil.show(getApplicationContext(), "新密码请输入6至16位密码");
        return;
      }
      // Checked only after the format passes, so a mismatch message always refers to a valid new
      // password.
      if (!this.confirmPwd.equals(this.newPwd))
      {
        ToastUtil.show(getApplicationContext(), "两次密码必须一致");
        return;
      }
      changePassword();
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pwd);
    AppManager.getInstance().addActivity(this);
    ButterKnife.inject(this);
    this.titleText.setText("确认新密码");
    this.deviceId = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    this.tel = getIntent().getExtras().getString("tel");
    this.progressHud = new KProgressHUD(this);
    // Configured once here and shown per request in changePassword; setCancellable(true) lets the
    // user dismiss it.
    this.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setDetailsLabel("加载中，请稍后...").setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5F);
  }
  
  private void changePassword()
  {
    // The HUD is shown before the asynchronous post starts; the request sends the trimmed newPwd
    // stored by onClick.
    this.progressHud.show();
    OkHttpUtils.post().url("http://203.0.113.10:7775/Account/ModifyPassword").addParams("Tel", this.tel).addParams("Password", this.newPwd).build()
        .execute(new PwdActivity$ModifyPasswordCallback(this));
  }
}
