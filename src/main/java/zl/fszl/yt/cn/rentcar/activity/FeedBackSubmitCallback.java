/*
 * Handles the feedback submission response. The body is logged under tag "js", parsed with Gson
 * into a SubmitFeedbackResp and passed to handleResult, which dismisses the spinner and shows the
 * server's message. Only when isSuccess is the string "true" does it also close the feedback
 * screen, so a rejected submission keeps the typed text for another try.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.bean.SubmitFeedbackResp;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class FeedBackSubmitCallback extends Callback<SubmitFeedbackResp> {
    final FeedBackActivity activity;

    FeedBackSubmitCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SubmitFeedbackResp response) {
        handleResult(response);
    }

    @Override
    public SubmitFeedbackResp parseNetworkResponse(Response response) throws IOException {
        return parseResponse(response);
    }

    public SubmitFeedbackResp parseResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("js", res);
        Gson gson = new Gson();
        return gson.fromJson(res, SubmitFeedbackResp.class);
    }


    @Override
    public void onError(Call call, Exception e) {
        // A network error must also dismiss the spinner, or it would stay over the form; the text
        // remains for a retry.
        activity.progressDialog.dismiss();
        ToastUtil.show(activity, "连接服务器超时");
    }

    public void handleResult(SubmitFeedbackResp submitFeedbackResp) {
        activity.progressDialog.dismiss();
        if (submitFeedbackResp.getIsSuccess().equals("true")) {
            String message = submitFeedbackResp.getMessage();
            ToastUtil.show(activity, message);
            activity.finish();
        } else {
            String message = submitFeedbackResp.getMessage();
            ToastUtil.show(activity, message);
        }
    }
}
