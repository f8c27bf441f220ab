/*
 * Holds a response with a message, a door password and an IsNeedexit string on top of the BaseResp
 * fields; each value is stored and returned as is, with no parsing or checks.
 */
package zl.fszl.yt.cn.rentcar.ble.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class GetCarPWDByOrderResp extends BaseResp {
    private String Message;
    /**
     * 车门密码
     */
    private String PassWord;

    private String IsNeedexit;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public String getIsNeedexit() {
        return IsNeedexit;
    }

    public void setIsNeedexit(String isNeedexit) {
        IsNeedexit = isNeedexit;
    }
}
