/*
 * Handles the SMS-verification response that FastActivity.verifySmsCode requests. It parses the
 * body into a BaseBean and always dismisses the shared spinner first. Success starts the resend
 * countdown and closes the SMS dialog. Failure keeps the dialog open with the server's message,
 * and a network error reloads the dialog's image.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.os.Handler;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.bean.BaseBean;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class FastVerifyCallback extends Callback<BaseBean> {
    final FastActivity activity;

    FastVerifyCallback(FastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseBean response) {
        handleResult(response);
    }

    @Override
    public BaseBean parseNetworkResponse(Response response) throws IOException {
        return parseResponse(response);
    }

    public BaseBean parseResponse(Response response) throws IOException {
        String res = response.body().string();
        Gson gson = new Gson();
        return gson.fromJson(res, BaseBean.class);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.progressDialog.dismiss();
        if (activity.smsDialog != null) {
            // Reloading the image lets the user retry within the same dialog after a failed
            // request.
            activity.smsDialog.loadImage();
        }
        ToastUtil.show(activity.getApplicationContext(), "连接服务器超时");
    }

    public void handleResult(BaseBean verifyResp) {
        activity.progressDialog.dismiss();
        if (verifyResp.isSuccess()) {
            String mes = verifyResp.getMes();
            ToastUtil.show(activity, "请注意手机短信消息，获取验证码");

            // Saves the current label, then a new Handler on the calling thread's looper posts a
            // ClockRunnable(60) immediately, so the first tick shows "(60)" at once.
            activity.buttonTextBackup = activity.codeButton.getText().toString();
            activity.handler = new Handler();
            activity.clockTask = activity.new ClockRunnable(60);
            activity.handler.post(activity.clockTask);
            if (activity.smsDialog != null) {
                activity.smsDialog.dismiss();
            }
        } else {
            String errorMessage = verifyResp.getMes();
            // On failure the dialog stays open and displays the server's text, so the user can
            // correct the entry and try again.
            if (activity.smsDialog != null) {
                activity.smsDialog.showMessage(errorMessage);
            }
        }
    }
}
