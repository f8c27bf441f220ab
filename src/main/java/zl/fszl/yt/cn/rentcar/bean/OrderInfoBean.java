/*
 * Holds a boolean success flag, an int code, a message and an ArrayList of orders, with bean-style
 * accessors such as isSuccess and setSuccess for the flag.
 */
package zl.fszl.yt.cn.rentcar.bean;

import java.util.ArrayList;

public class OrderInfoBean {

    private boolean IsSuccess;
    private int Code;
    private String Msg;
    /**
     * Inside this class OrderBean means the empty non-static nested class declared at the end, not
     * the top-level OrderBean of the package; its instances need an enclosing OrderInfoBean and
     * carry no data.
     */
    private ArrayList<OrderBean> OrderList;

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

    public ArrayList<OrderBean> getOrderList() {
        return OrderList;
    }

    public void setOrderList(ArrayList<OrderBean> orderList) {
        OrderList = orderList;
    }

    //用户订单信息
    public class OrderBean {
    }
}
