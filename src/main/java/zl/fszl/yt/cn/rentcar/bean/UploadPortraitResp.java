/*
 * Holds a portrait upload reply as two Strings, a success flag and a message, with a plain setter
 * and getter for each.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class UploadPortraitResp {
    private String isSuccess;
    private String Message;


    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return Message;
    }
}
