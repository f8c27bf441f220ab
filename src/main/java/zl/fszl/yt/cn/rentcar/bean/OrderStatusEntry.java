/*
 * Requests an account's order information and reacts to the reply through EventBus. The
 * constructor registers the instance with the default bus, and getOrderInfo posts the request
 * through BaseAction with a GetOrderInfoEvent. onEventMainThread receives that event type and
 * either shows a toast on failure or stores the access message on success. Callers must call
 * release when done, because the bus keeps the instance, and the context it holds, registered
 * until then.
 */
package zl.fszl.yt.cn.rentcar.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class OrderStatusEntry {

    private final Context context;
    private BaseAction baseAction;
    private final String LOG_TAG = OrderStatusEntry.class.getName();

    public OrderStatusEntry(Context context) {
        this.context = context;
        this.baseAction = new BaseAction<>();
        EventBus.getDefault().register(this);
    }

    public void getOrderInfo(String accountId, String deviceNo) {

        // TextUtils.isEmpty is true for both null and "", so in those cases no request is sent and
        // no event follows; deviceNo is sent as given, even when empty.
        if (!TextUtils.isEmpty(accountId)) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("AccountId", accountId);
            hashMap.put("DeviceNo", deviceNo);
            GetOrderInfoEvent event = new GetOrderInfoEvent();
            baseAction.postAction(OrderResp.class, "http://203.0.113.10:7775/Account/GetOrderInfo_", hashMap, event);
        }
    }

    public void setOrderStatusListener(OrderStatusListener orderStatusListener) {
        this.listener = orderStatusListener;
    }

    private OrderStatusListener listener;


    public String getAccessMessage() {
        return accessMessage;
    }

    /**
     * Null until the first successful reply; each later successful reply overwrites it.
     */
    private String accessMessage;


    private void checkOrderStatus(String orderId, String orderStatus, String payStatus,
                                  String access, String sameDevice) {
        if (TextUtils.equals("true", sameDevice)
                && !TextUtils.equals(payStatus,"0"))
        {
            if (TextUtils.equals("1", payStatus)) {
                if (!TextUtils.equals("1", orderStatus) && TextUtils.equals("2", orderStatus)) {
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(GetOrderInfoEvent getOrderInfoEvent) {

        Log.e(LOG_TAG, "GetOrderInfoEventresult Code " + getOrderInfoEvent.getResultCode());

        // Result codes other than -2, -1 and 0 fall through the switch with no toast and no state
        // change.
        switch (getOrderInfoEvent.getResultCode()) {
            case -2:
                ToastUtil.show(context, "服务器无响应");
                break;
            case -1:
                Log.e(LOG_TAG, getOrderInfoEvent.getErrMsg());
                ToastUtil.show(context, "请求网络超时");

                break;
            case 0:
                OrderResp resp = getOrderInfoEvent.getResp();
                // Only the exact string "true" counts as success; any other value shows the
                // server's Message as a toast.
                if (resp.getIsSuccess().equals("true")) {
                    String orderId = resp.getOrderId();
                    String orderStatus = resp.getOrderStatus();
                    String payStatus = resp.getPayStatus();

                    String access = resp.getAccess();
                    accessMessage = resp.getAccessMessage();
                    checkOrderStatus(orderId, orderStatus, payStatus, access, resp.getSameDevice());

                } else {
                    ToastUtil.show(context, resp.getMessage());
                }
                break;
        }

    }


    /**
     * Call this once the instance is no longer needed; after it, replies are no longer delivered
     * to this object.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
    }


    public interface OrderStatusListener {
        void payStatus();
    }

    /**
     * Having its own event type lets EventBus pick onEventMainThread by its parameter type for
     * this request's replies.
     */
    class GetOrderInfoEvent extends BaseEvent<OrderResp> {
    }

}
