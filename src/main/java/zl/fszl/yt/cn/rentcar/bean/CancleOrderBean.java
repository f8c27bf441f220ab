/*
 * A server reply for an order cancel: a success flag and a message, filled by Gson.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class CancleOrderBean {

    private boolean IsSuccess;
    private String Msg;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public String getMsg() {
        return Msg;
    }
}
