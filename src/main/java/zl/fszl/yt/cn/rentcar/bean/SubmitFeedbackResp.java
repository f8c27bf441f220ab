/*
 * Carries a feedback submission reply: a message and a success flag kept as a String, so callers
 * compare text rather than test a boolean.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class SubmitFeedbackResp {

  private String Message;
  private String isSuccess;

  public void setIsSuccess(String isSuccess) {
    this.isSuccess = isSuccess;
  }

  public void setMessage(String message) {
    Message = message;
  }

  public String getIsSuccess() {
    return isSuccess;
  }

  public String getMessage() {
    return Message;
  }
}
