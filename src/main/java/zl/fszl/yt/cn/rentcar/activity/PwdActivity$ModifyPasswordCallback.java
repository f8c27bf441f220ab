/*
 * Handles the server's reply to a password change for PwdActivity. The reply body is parsed into
 * GetTestingResp with Gson. The progress HUD is closed on every outcome. On success the login
 * screen opens and the password screen finishes; on any other outcome a toast is shown.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.bean.GetTestingResp;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class PwdActivity$ModifyPasswordCallback
  extends Callback<GetTestingResp>
{
  /**
   * The owning activity, used for the HUD, toasts, navigation and finishing.
   */
  final PwdActivity activity;

  PwdActivity$ModifyPasswordCallback(PwdActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Covers any failure of the call itself, so the HUD is closed and a fixed timeout toast is shown
   * instead of a server message.
   */
  @Override
  public void onError(Call call, Exception e)
  {
    this.activity.progressHud.dismiss();
    ToastUtil.show(this.activity.getApplicationContext(), "连接服务器超时");
  }
  
  @Override
  public void onResponse(GetTestingResp resp)
  {
    this.activity.progressHud.dismiss();
    // The test is case-sensitive, so only the exact string "true" counts as success; "True" falls
    // through to the message toast.
    if (resp.getIsSuccess().equals("true"))
    {
      Intent intent = new Intent(this.activity, LoginActivity.class);
      this.activity.startActivity(intent);
      ToastUtil.show(this.activity.getApplicationContext(), "修改密码成功");
      // Finishes after starting LoginActivity so that back does not return to the password form.
      this.activity.finish();
      return;
    }
    String message = resp.getMessage();
    ToastUtil.show(this.activity.getApplicationContext(), message);
  }
  
  /**
   * Reads the whole body as a string and maps it onto GetTestingResp.
   */
  @Override
  public GetTestingResp parseNetworkResponse(Response response)
    throws IOException
  {
    String json = response.body().string();
    return new Gson().fromJson(json, GetTestingResp.class);
  }
}
