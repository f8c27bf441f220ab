/*
 * Carries a reply on top of BaseResp with a message, a money amount, a code, an order status and a
 * pass flag.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class ReservationResp extends BaseResp{

    private String Message;
    private String Money;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }

    public String getMessage() {
        return Message;
    }

    public String getMoney() {
        return Money;
    }

    /**
     * The fields declared between the methods behave like the ones above. Code and OrderStatus are
     * strings, while IsPass is a boolean exposed as isPass and setPass.
     */
    private String Code;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
    private String OrderStatus;

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }
    private boolean IsPass;

    public boolean isPass() {
        return IsPass;
    }

    public void setPass(boolean pass) {
        IsPass = pass;
    }
}
