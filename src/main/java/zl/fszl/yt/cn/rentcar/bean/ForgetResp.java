package zl.fszl.yt.cn.rentcar.bean;

/**
 * A server reply for the forgot-password flow. Gson matches field names exactly, so isSuccess is
 * lower case while the other keys are capitalised.
 */
public class ForgetResp {

    private String isSuccess;
    private String IsRegistered;
    private String Message;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getIsRegistered() {
        return IsRegistered;
    }

    public String getMessage() {
        return Message;
    }
}
