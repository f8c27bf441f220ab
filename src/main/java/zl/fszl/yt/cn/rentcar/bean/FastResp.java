/*
 * Holds a reply with a success flag, a message, an account id, an order id and status, a
 * verification flag and an uncompleted-order flag, all as Strings. It repeats the first seven
 * fields of CellLogonResp but has neither the car picture nor the business account field. It has
 * no JSON factory of its own.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class FastResp {
    private String isSuccess;
    private String Message;
    private String Account_Id;
    private String OrderId;
    private String OrderStatus;
    private String IsVerified;
    private String haveUncompletedOrder;

    /**
     * The explicit no-argument constructor sets nothing, so every field starts null.
     */
    public FastResp() {
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getAccount_Id() {
        return Account_Id;
    }

    public void setAccount_Id(String Account_Id) {
        this.Account_Id = Account_Id;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public String getIsVerified() {
        return IsVerified;
    }

    public void setIsVerified(String IsVerified) {
        this.IsVerified = IsVerified;
    }

    public String getHaveUncompletedOrder() {
        return haveUncompletedOrder;
    }

    public void setHaveUncompletedOrder(String haveUncompletedOrder) {
        this.haveUncompletedOrder = haveUncompletedOrder;
    }



}
