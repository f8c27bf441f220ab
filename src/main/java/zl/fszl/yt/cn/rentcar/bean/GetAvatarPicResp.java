/*
 * Holds a reply with a message and a picture path; despite its name, the CarPic field carries the
 * avatar path in the sample. It extends BaseResp.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class GetAvatarPicResp extends BaseResp {
    /**
     * Message : 返回个人头像图片
     * CarPic : /Public/img/1.jpg
     */

    private String Message;
    private String CarPic;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setCarPic(String CarPic) {
        this.CarPic = CarPic;
    }

    public String getMessage() {
        return Message;
    }

    public String getCarPic() {
        return CarPic;
    }
}
