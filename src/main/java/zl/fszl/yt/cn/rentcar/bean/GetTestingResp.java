package zl.fszl.yt.cn.rentcar.bean;

/**
 * A generic server reply holding a string success flag and a message; PwdActivity's callback reads
 * it.
 */
public class GetTestingResp {

    private String isSuccess;
    private String Message;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return Message;
    }
}
