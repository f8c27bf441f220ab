/*
 * Holds the reply to an order submission: a boolean success flag, an integer code, a message and
 * the new order id. Unlike the String flags in sibling classes, IsSuccess is a real boolean, so an
 * absent key reads as false and Code as 0.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class CommitOrderBean {


    /**
     * IsSuccess : true
     * Code : 0
     * Msg : string
     * OrderID : string
     */

    private boolean IsSuccess;
    private int Code;
    private String Msg;
    private String OrderID;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }
}
