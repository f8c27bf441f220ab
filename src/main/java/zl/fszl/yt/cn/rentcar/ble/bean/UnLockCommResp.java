/*
 * Holds a response that adds only a message string to the BaseResp fields.
 */
package zl.fszl.yt.cn.rentcar.ble.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class UnLockCommResp extends BaseResp{

    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
