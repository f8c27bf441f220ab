/*
 * Handles the reply to cancelling an enterprise order: on success it toasts, sets RESULT_OK for
 * the calling screen and finishes EnterpriseOrderVerifyActivity; otherwise it shows the server's
 * message.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.Activity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.bean.CancleOrderBean;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class EnterpriseOrderVerifyActivity$CancelOrderCallback extends Callback<CancleOrderBean> {
    final EnterpriseOrderVerifyActivity activity;

    EnterpriseOrderVerifyActivity$CancelOrderCallback(EnterpriseOrderVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CancleOrderBean response) {
        if (response.isSuccess()){
            ToastUtil.show(activity, "取消订单成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }else {
            ToastUtil.show(activity, response.getMsg());
        }
    }

    @Override
    public CancleOrderBean parseNetworkResponse(Response response) throws Exception {
        return new Gson().fromJson(response.body().string(), CancleOrderBean.class);
    }

    /**
     * A failed request shows a cancel-failed toast and keeps the screen open.
     */
    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(activity, "取消订单失败");
    }
}
