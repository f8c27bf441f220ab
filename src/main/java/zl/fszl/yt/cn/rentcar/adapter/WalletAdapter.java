/*
 * Loads the wallet summary for one account and pushes it to WalletActivity as a WalletModel. The
 * request goes through BaseAction, and the reply comes back to the WalletEvent handler. The
 * constructor registers with EventBus and unregister removes it.
 */
package zl.fszl.yt.cn.rentcar.adapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.activity.WalletActivity;
import zl.fszl.yt.cn.rentcar.bean.WalletResp;
import zl.fszl.yt.cn.rentcar.model.WalletModel;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class WalletAdapter {

    private final WalletActivity activity;

    /**
     * Registers at once, so a reply can only arrive while the adapter is registered.
     */
    public WalletAdapter(WalletActivity activity) {
        this.activity = activity;
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void loadWalletData(String accountId) {
        Map<String, String> map = new HashMap<>();
        map.put("AccountId", accountId);
        new BaseAction<WalletResp>().postAction(WalletResp.class, "http://203.0.113.10:7775/User/MyWallet", map,
                new WalletEvent());
    }

    @Subscribe
    public void onEventMainThread(WalletEvent event) {
        // Codes other than 0, -1 and -2 are ignored and leave the screen unchanged.
        switch (event.getResultCode()) {
            case 0:
                WalletResp resp = event.getResp();
                double needMore = 0;
                try {
                    // A missing or non-numeric amount leaves needMore at 0, which WalletModel
                    // reports as deposit state 1.
                    needMore = Double.parseDouble(resp.getRemainDeposit());
                } catch (RuntimeException e) {
                    // 没有还差的押金
                }
                activity.updateWallet(new WalletModel(resp.getBalance(), resp.getDeposit(), needMore));
                break;
            case -1:
                activity.hideLoading();
                ToastUtil.show(activity, "请求网络超时");
                break;
            case -2:
                activity.hideLoading();
                // -2 shows a fixed no-response text; the server's own error message is not shown.
                ToastUtil.show(activity, "服务器无响应");
                break;
        }
    }

    static class WalletEvent extends BaseEvent<WalletResp> {
    }
}
