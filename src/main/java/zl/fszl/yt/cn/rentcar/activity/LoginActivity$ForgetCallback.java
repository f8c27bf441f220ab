/*
 * Handles the check made before a forgotten-password reset: if the server reports success and that
 * the phone number is registered, ForgetActivity opens with that number; an unregistered number
 * toasts the server message.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.bean.ForgetResp;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class LoginActivity$ForgetCallback extends Callback<ForgetResp> {
    final LoginActivity activity;

    LoginActivity$ForgetCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ForgetResp response) {
        // If the success flag is anything other than "true", nothing is shown at all.
        if (response.getIsSuccess().equals("true")) {
            if (response.getIsRegistered().equals("true")) {
                Intent intent = new Intent(this.activity, ForgetActivity.class);
                // The number is read from the activity's phone field when the reply arrives.
                intent.putExtra("tel", this.activity.phone);
                this.activity.startActivity(intent);
            } else {
                String message = response.getMessage();
                ToastUtil.show(this.activity.getApplicationContext(), message);
            }
        }
    }

    @Override
    public ForgetResp parseNetworkResponse(Response response) throws IOException {
        String result = response.body().string();
        Gson gson = new Gson();
        return gson.fromJson(result, ForgetResp.class);
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(this.activity.getApplicationContext(), "连接服务器超时");
    }
}
