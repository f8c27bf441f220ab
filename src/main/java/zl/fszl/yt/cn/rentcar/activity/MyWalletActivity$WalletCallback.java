/*
 * Loads the wallet for MyWalletActivity: a successful WalletBean is stored on the activity and
 * drawn by updateWalletView, while a failed request or an unsuccessful reply sets needsDeposit to
 * false instead.
 */
package zl.fszl.yt.cn.rentcar.activity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.bean.WalletBean;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class MyWalletActivity$WalletCallback
        extends Callback<WalletBean> {
    final MyWalletActivity activity;

    MyWalletActivity$WalletCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(WalletBean walletBean) {
        onWalletLoaded(walletBean);
    }

    @Override
    public WalletBean parseNetworkResponse(Response response)
            throws IOException {
        return parseWallet(response);
    }

    public WalletBean parseWallet(Response response) throws IOException {
        String bodyJson = response.body().string();
        Gson gson = new Gson();
        return gson.fromJson(bodyJson, WalletBean.class);
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(activity.getApplicationContext(), "连接服务器超时");
        // Both failure paths reset needsDeposit, so neither one leaves it set to true.
        activity.needsDeposit = false;
    }

    public void onWalletLoaded(WalletBean walletBean) {
        if (walletBean.isSuccess()) {
            // Stored before the view update, so the field already holds the new wallet when
            // updateWalletView runs.
            activity.wallet = walletBean;
            activity.updateWalletView(walletBean);
        } else {
            activity.needsDeposit = false;
        }
    }
}
