/*
 * Handles the login reply. On success it stores the account id, order id, order status, picture
 * URL, phone and business-account flag in preferences, mirrors them into the LoginStatus
 * singleton, posts that singleton on the default EventBus, sets RESULT_OK with the account id and
 * schedules FinishTask two seconds later. A rejected login or a failed request dismisses the HUD
 * and shows a toast.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import zl.fszl.yt.cn.rentcar.bean.CellLogonResp;
import zl.fszl.yt.cn.rentcar.fragment.LoginStatus;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class LoginActivity$LoginCallback extends Callback<CellLogonResp> {
    final LoginActivity activity;

    LoginActivity$LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CellLogonResp response) {
        if (response.getIsSuccess().equals("true")) {
            String account_Id = response.getAccount_Id();
            String orderStatus = response.getOrderStatus();
            String orderId = response.getOrderId();

            String remote_picture = response.getCarPic();
            SPUtil.put(this.activity, "orderStatus", orderStatus);
            SPUtil.put(this.activity, "remote_picture", remote_picture);
            SPUtil.put(this.activity, "accountId", account_Id);
            SPUtil.put(this.activity, "Orderid", orderId);
            SPUtil.put(this.activity, "loginCode", this.activity.phone);
            // The business flag arrives as a string and is parsed to an Integer; a non-numeric
            // value throws NumberFormatException here.
            SPUtil.put(this.activity, "IsBusinessAccountID", Integer.valueOf(response.getIsBusinessAccountID()));

            LoginStatus loginStatus = LoginStatus.getInstance();
            loginStatus.setUserId(account_Id);
            loginStatus.setLoggedIn(true);
            loginStatus.setPictureUrl(remote_picture);
            loginStatus.setOrderId(orderId);
            loginStatus.setOrderStatus(orderStatus);
            loginStatus.setPhone(this.activity.phone);
            // The verified state comes from the activity's phoneLocked field, not from the reply.
            loginStatus.setVerified(this.activity.phoneLocked);

            // Posted after every setter, so subscribers receive a fully updated LoginStatus.
            EventBus.getDefault().post(loginStatus);

            this.activity.setResult(Activity.RESULT_OK, this.activity.getIntent().putExtra("account_id", account_Id));
            // The HUD stays up during the delay, and FinishTask dismisses it; Handler() binds to
            // the calling thread's Looper, so this has to run on a thread that has one.
            new Handler().postDelayed(new LoginActivity$LoginCallback$FinishTask(this), 2000);
        } else {
            this.activity.progressHud.dismiss();
            ToastUtil.show(this.activity.getApplicationContext(), "请输入正确账号或密码");
        }
    }

    @Override
    public CellLogonResp parseNetworkResponse(Response response) throws IOException {
        String result = response.body().string();
        Gson gson = new Gson();
        return gson.fromJson(result, CellLogonResp.class);
    }

    @Override
    public void onError(Call call, Exception e) {
        this.activity.progressHud.dismiss();
        ToastUtil.show(this.activity.getApplicationContext(), "连接服务器超时");
    }
}
