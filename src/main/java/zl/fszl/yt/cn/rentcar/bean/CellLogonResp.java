/*
 * Holds the reply to a login request: success flag, message, account id, details of any ongoing
 * order, verification state and a car picture path, all as Strings. It does not extend BaseResp,
 * so it declares every field it carries itself. Each flag is text, so callers compare strings such
 * as "true" rather than testing booleans.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class CellLogonResp {

    /**
     * isSuccess : true
     * Message : 账号不存在
     * Account_Id : 账号ID
     * OrderId : 有进行中订单时返回订单ID
     * OrderStatus : 有进行中订单时返回订单状态
     * IsVerified : 是否实名认证
     * haveUncompletedOrder : 是否有未完成订单
     * CarPic : 如果有订单时返回车辆图片，没有返回""
     */

    private String isSuccess;
    private String Message;
    private String Account_Id;
    /**
     * Per the sample notes, OrderId, OrderStatus and CarPic are only filled when an order is in
     * progress.
     */
    private String OrderId;
    private String OrderStatus;
    private String IsVerified;
    private String haveUncompletedOrder;
    private String CarPic;
    /**
     * IsBusinessAccountID is not in the sample notes; it stays null unless the server sends it or
     * the setter is called.
     */
    private String IsBusinessAccountID;

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setAccount_Id(String Account_Id) {
        this.Account_Id = Account_Id;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public void setOrderStatus(String OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public void setIsVerified(String IsVerified) {
        this.IsVerified = IsVerified;
    }

    public void setHaveUncompletedOrder(String haveUncompletedOrder) {
        this.haveUncompletedOrder = haveUncompletedOrder;
    }

    public void setCarPic(String CarPic) {
        this.CarPic = CarPic;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public String getAccount_Id() {
        return Account_Id;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public String getIsVerified() {
        return IsVerified;
    }

    public String getHaveUncompletedOrder() {
        return haveUncompletedOrder;
    }

    public String getCarPic() {
        return CarPic;
    }

    public String getIsBusinessAccountID() {
        return IsBusinessAccountID;
    }

    public void setIsBusinessAccountID(String IsBusinessAccountID) {
        this.IsBusinessAccountID = IsBusinessAccountID;
    }
}
