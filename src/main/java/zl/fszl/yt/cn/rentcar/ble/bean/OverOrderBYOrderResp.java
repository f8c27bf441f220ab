/*
 * Holds a response with a message and two flag strings, IsNeedexit and IsToBill, on top of the
 * BaseResp fields; since the flags are strings, callers compare their text rather than test a
 * boolean.
 */
package zl.fszl.yt.cn.rentcar.ble.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class OverOrderBYOrderResp extends BaseResp {
    private String Message;
    private String IsNeedexit;
    private String IsToBill;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getIsNeedexit() {
        return IsNeedexit;
    }

    public void setIsNeedexit(String isNeedexit) {
        IsNeedexit = isNeedexit;
    }

    public String getIsToBill() {
        return IsToBill;
    }

    public void setIsToBill(String isToBill) {
        IsToBill = isToBill;
    }
}
