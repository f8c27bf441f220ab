/*
 * Holds the order-status reply that OrderStatusEntry asks for: it passes OrderResp.class to
 * BaseAction.postAction and reads the result back from GetOrderInfoEvent. Every status value is a
 * string that callers compare with literals such as "true", "0", "1" and "2", so a changed server
 * format shows up as failed comparisons rather than as a parse error.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

/**
 * 订单状态
 */

public class OrderResp extends BaseResp{

    private String Access;
    private String AccessMessage;
    private String OrderStatus;
    private String PayStatus;
    /**
     * OrderStatusEntry treats only the exact text "true" as a match; any other value, including
     * null, counts as false.
     */
    private String SameDevice;
    private String Message;
    private String OrderId;
    private String Type;
    private boolean IsDepositUsable;
    private String Code;

    /**
     * Writes the isSuccess field inherited from BaseResp; OrderStatusEntry reads it back through
     * getIsSuccess and compares it with "true".
     */
    @Override
    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setPayStatus(String payStatus) {
        PayStatus = payStatus;
    }

    public void setAccess(String access) {
        Access = access;
    }

    public void setAccessMessage(String accessMessage) {
        AccessMessage = accessMessage;
    }

    public void setSameDevice(String sameDevice) {
        SameDevice = sameDevice;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public String getPayStatus() {
        return PayStatus;
    }

    public String getAccess() {
        return Access;
    }

    public String getAccessMessage() {
        return AccessMessage;
    }

    public String getSameDevice() {
        return SameDevice;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public boolean isDepositUsable() {
        return IsDepositUsable;
    }

    public void setDepositUsable(boolean depositUsable) {
        IsDepositUsable = depositUsable;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

}
