/*
 * Adds a message String to BaseResp for a coupon-use reply; nothing else is declared here.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class UseCouponResp extends BaseResp {
    private String Message;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }
}
