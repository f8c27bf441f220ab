/*
 * Carries a reply with a success flag, a message and a Result value, all stored and returned as
 * plain strings; it does not extend BaseResp.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class RequestIsAuthResp {

    private String isSuccess;
    private String Message;
    private String Result;

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public String getResult() {
        return Result;
    }
}
