/*
 * Handles the quick-login response. parseNetworkResponse reads the body as JSON into a FastResp,
 * and onResponse hands it to handleLogin. On success, handleLogin stores the account, order and
 * phone through SPUtil, updates the shared LoginStatus, posts it on EventBus and opens
 * MainActivity. Otherwise it shows the server's message as a toast.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import zl.fszl.yt.cn.rentcar.bean.FastResp;
import zl.fszl.yt.cn.rentcar.fragment.LoginStatus;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class FastLoginCallback extends Callback<FastResp> {
    final FastActivity activity;

    FastLoginCallback(FastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(FastResp response) {
        handleLogin(response);
    }

    @Override
    public FastResp parseNetworkResponse(Response response) throws IOException {
        return parseResponse(response);
    }

    public FastResp parseResponse(Response response) throws IOException {
        // Reads the whole body as text; a response body can be consumed only once.
        String res = response.body().string();
        Gson gson = new Gson();
        return gson.fromJson(res, FastResp.class);
    }


    @Override
    public void onError(Call call, Exception e) {
        // A network failure only shows a toast; login shows no spinner, so there is nothing to
        // dismiss.
        ToastUtil.show(activity.getApplicationContext(), "连接服务器超时");
    }

    public void handleLogin(FastResp loginResp) {
        // Success is a string field compared exactly to "true", so any other value, including
        // "True", takes the message branch.
        if (loginResp.getIsSuccess().equals("true")) {
            String account_Id = loginResp.getAccount_Id();
            String orderStatus = loginResp.getOrderStatus();
            String orderId = loginResp.getOrderId();
            // Other screens read these keys back; FeedBackActivity, for one, treats an empty
            // "accountId" as not logged in.
            SPUtil.put(activity, "orderStatus", orderStatus);
            SPUtil.put(activity, "accountId", account_Id);
            SPUtil.put(activity, "Orderid", orderId);
            SPUtil.put(activity, "loginCode", activity.phoneNumber);
            ToastUtil.show(activity, "登陆成功");
            LoginStatus status = LoginStatus.getInstance();
            status.setUserId(account_Id);
            status.setLoggedIn(true);
            status.setPictureUrl(null);
            status.setOrderId(orderId);
            status.setOrderStatus(orderStatus);
            status.setPhone(activity.phoneNumber);
            // Subscribers receive the same LoginStatus singleton that was just updated.
            EventBus.getDefault().post(status);
            // Result code 1 carries the account id back to a caller that started this screen for a
            // result. CLEAR_TOP with SINGLE_TOP then brings an existing MainActivity in the task
            // to the front, removing the activities above it.
            activity.setResult(1, activity.getIntent().putExtra("account_id", account_Id));
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);

        } else {

            String message = loginResp.getMessage();
            ToastUtil.show(activity.getApplicationContext(), message);
        }
    }

}
