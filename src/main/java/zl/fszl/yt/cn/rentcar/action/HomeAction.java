/*
 * Asks the server for an SMS reminder when a shop has usable cars, posting the account and shop
 * ids through one BaseAction typed to UsefulCarsRemindResp.
 */
package zl.fszl.yt.cn.rentcar.action;

import java.util.HashMap;
import java.util.Map;

import zl.fszl.yt.cn.rentcar.bean.UsefulCarsRemindResp;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;

public class HomeAction {

    private final BaseAction<UsefulCarsRemindResp> action = new BaseAction<>();

    /**
     * 门店有可用车辆时短信提醒
     */
    public void carRemin(String accountId, String shopId) {
        // The map keys are the form field names the endpoint reads; HashMap accepts a null id as a
        // value.
        Map<String, String> map = new HashMap<>();
        map.put("AccountId", accountId);
        map.put("ShopId", shopId);
        action.postAction(UsefulCarsRemindResp.class, "http://203.0.113.10:7775/ReservedOrders/UsefulCarsRemind", map,
                new CarReminEvent());
    }

    /**
     * Carries the parsed UsefulCarsRemindResp; its body is empty, so it only gives this result its
     * own event class.
     */
    public static class CarReminEvent extends BaseEvent<UsefulCarsRemindResp> {
    }
}
