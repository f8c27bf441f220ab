/*
 * Sends the server requests used by the Bluetooth rental flow. Each method builds a map of string
 * form fields, then passes the field map, a response class and a new BaseEvent subclass to the
 * shared BaseAction.postAction. Each event type's generic argument matches the response class sent
 * with it, so a reply can be told apart by its event type. CancelReservationOrder and
 * canclePaidOrder take the URL from the caller; every other method posts to a fixed endpoint.
 */
package zl.fszl.yt.cn.rentcar.ble.action;

import java.util.HashMap;
import java.util.Map;

import zl.fszl.yt.cn.rentcar.bean.IsAccessResp;
import zl.fszl.yt.cn.rentcar.bean.IsSameDeviceResp;
import zl.fszl.yt.cn.rentcar.bean.ProcessResp;
import zl.fszl.yt.cn.rentcar.bean.ReservationResp;
import zl.fszl.yt.cn.rentcar.bean.TripResp;
import zl.fszl.yt.cn.rentcar.ble.bean.GetCarPWDByOrderResp;
import zl.fszl.yt.cn.rentcar.ble.bean.OverOrderBYOrderResp;
import zl.fszl.yt.cn.rentcar.ble.bean.TBoxInfoResp;
import zl.fszl.yt.cn.rentcar.ble.bean.UnLockCommResp;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;

public class BLEAction {
    /**
     * Declared without a type argument, so one instance serves every response type below.
     */
    private BaseAction mBaseAction;

    public BLEAction() {
        this.mBaseAction = new BaseAction<>();
    }


    /**
     * 取消订单
     */
    public void CancelReservationOrder(String url,String orderId) {

        // Type is always "cancel" here; canclePaidOrder lets the caller choose it.
        Map<String,String> params = new HashMap<>();
        params.put("OrderId",orderId);
        params.put("Type","cancel");
        // This event type is shared with canclePaidOrder, so listeners cannot tell the two
        // requests apart by event type alone.
        BaseEvent event = new CancelReservationOrderEvent();
        mBaseAction.postAction(ReservationResp.class, url, params, event);

    }
    /**
     * 查询订单
     */
    public void cancelOrder(String accountId) {
        String url = "http://203.0.113.10:7775/OrderProcess/CancelReservationOrder_Z";
        Map<String,String> params = new HashMap<>();
        params.put("AccountId",accountId);
        // Sends Type "query" with only AccountId, and the reply is parsed as ProcessResp rather
        // than ReservationResp.
        params.put("Type","query");
        BaseEvent event = new CancelOrderEvent();
        mBaseAction.postAction(ProcessResp.class, url, params, event);

    }

    /**
     * 退单，终止订单，支付成功后操作
     */
    public void canclePaidOrder(String url,String orderId,String type) {

        Map<String,String> params = new HashMap<>();
        params.put("OrderId",orderId);
        // The caller-supplied type is sent unchanged; a null type is put into the map as is.
        params.put("Type",type);
        BaseEvent event = new CancelReservationOrderEvent();
        mBaseAction.postAction(ReservationResp.class, url, params, event);

    }


    /**
     * 检测用户是否在其他手机上登录
     */
    public void cheackOtherDeviceLogin(String userId,String phoneIMEI) {
        String url = "http://203.0.113.10:7775/User/IsSameDevice";
        Map<String,String> params = new HashMap<>();
        params.put("AccountId",userId);
        // DeviceNo carries the phone id passed in, so the server can compare it with the device
        // linked to the account.
        params.put("DeviceNo",phoneIMEI);
        BaseEvent event = new OtherDeviceLogin();
        mBaseAction.postAction(IsSameDeviceResp.class, url, params, event);

    }
    /**
     * 检测预约订单的访问状态
     */
    public void cheackNearTiem(String userId) {
        String url = "http://203.0.113.10:7775/ReservedOrders/IsAccess";
        Map<String,String> params = new HashMap<>();
        // Only the account is sent; no order or device number is included.
        params.put("AccountId",userId);
        BaseEvent event = new NearTimeEvent();
        mBaseAction.postAction(IsAccessResp.class, url, params, event);

    }
    /**
     * 获取取车信息
     */
    public void loadDate(String orderId,String phoneIMEI) {
        String url = "http://203.0.113.10:7775/OrderProcess/GetPickupCarInfo";
        Map<String, String> params=new HashMap<>();
        // This request identifies the pickup by order and device, unlike getPasswrod, which uses
        // the account.
        params.put("DeviceNo",phoneIMEI);
        params.put("OrderId",orderId);
        BaseEvent event = new BLE_Event();
        mBaseAction.postAction(TripResp.class, url,params,event );
    }
    /**
     * 获取车门密码
     */
    public void getPasswrod(String userId,String phoneIMEI) {
        String url = "http://203.0.113.10:7775/Account/GetDoorPWD";
        Map<String, String> params=new HashMap<>();
        // The door password is looked up by account and device, not by order.
        params.put("AccountId",userId);
        params.put("DeviceNo",phoneIMEI);
        BaseEvent event = new GetPasswordEvent();
        mBaseAction.postAction(TBoxInfoResp.class, url,params,event );
    }
    /**
     * 发送车辆开锁指令
     */
    public void senUnlockComm(String accountId) {
        String url = "http://203.0.113.10:7775/OrderProcess/GetDoorOpen";
        Map<String, String> params=new HashMap<>();
        // The unlock request carries only the account id, with no device number or order id.
        params.put("AccountId",accountId);
        BaseEvent event = new UnlockCommEvent();
        mBaseAction.postAction(UnLockCommResp.class, url,params,event );
    }

    /**
     * 根据订单获取车辆密码
     */
    public void getCarPWDByOrder(String orderId, String phoneIMEI, String isCharging) {
        String url = "http://203.0.113.10:7775/Account/GetCarPWDByOrder";
        Map<String, String> params=new HashMap<>();
        params.put("OrderId",orderId);
        params.put("DeviceNo",phoneIMEI);
        // isCharging is sent as the given string with no conversion or check.
        params.put("IsCharging",isCharging);
        BaseEvent event = new CheckCarStatusEvent();
        mBaseAction.postAction(GetCarPWDByOrderResp.class, url,params,event );
    }

    /**
     * 行程结束
     */
    public void settlement(String orderId, String phoneIMEI) {
        String url = "http://203.0.113.10:7775/Account/OverOrderBYOrder ";
        Map<String, String> params=new HashMap<>();
        // Order and device id together identify the trip to close; the reply is parsed as
        // OverOrderBYOrderResp.
        params.put("OrderId",orderId);
        params.put("DeviceNo",phoneIMEI);
        BaseEvent event = new SettlementEvent();
        mBaseAction.postAction(OverOrderBYOrderResp.class, url,params,event );
    }

    /**
     * The event classes have empty bodies and are non-static inner classes, so each instance keeps
     * a reference to the BLEAction that created it.
     */
    public class BLE_Event extends BaseEvent<TripResp> {
    }

    public class CancelOrderEvent extends BaseEvent<ProcessResp> {
    }

    public class CancelReservationOrderEvent extends BaseEvent<ReservationResp> {
    }

    public class CheckCarStatusEvent extends BaseEvent<GetCarPWDByOrderResp> {
    }

    public class GetPasswordEvent extends BaseEvent<TBoxInfoResp> {
    }

    public class NearTimeEvent extends BaseEvent<IsAccessResp> {
    }

    public class OtherDeviceLogin extends BaseEvent<IsSameDeviceResp> {
    }

    public class SettlementEvent extends BaseEvent<OverOrderBYOrderResp> {
    }

    /**
     * Pairs the unlock request with UnLockCommResp.
     */
    public class UnlockCommEvent extends BaseEvent<UnLockCommResp> {
    }
}
