/*
 * Callback for the enterprise order info request that ignores the reply body: parseNetworkResponse
 * returns null, any successful response only calls clearInfo on the activity, and a failed request
 * shows a timeout toast.
 */
package zl.fszl.yt.cn.rentcar.activity;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class EnterpriseOrderVerifyActivity$OrderInfoCallback extends Callback<Object> {
    final EnterpriseOrderVerifyActivity activity;

    EnterpriseOrderVerifyActivity$OrderInfoCallback(EnterpriseOrderVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws Exception {
        return null;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(activity, "连接服务器超时");
    }

    @Override
    public void onResponse(Object response) {
        activity.clearInfo();
    }
}
