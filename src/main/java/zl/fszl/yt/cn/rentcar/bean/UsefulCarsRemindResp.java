/*
 * Holds a reply with a message, a String success flag and a separate return_code; the two status
 * fields are independent, so callers must decide which one to check.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class UsefulCarsRemindResp {

  private String Message;
  private String isSuccess;
  private String return_code;


  public void setIsSuccess(String isSuccess) {
    this.isSuccess = isSuccess;
  }

  public void setReturn_code(String return_code) {
    this.return_code = return_code;
  }

  public void setMessage(String Message) {
    this.Message = Message;
  }

  public String getIsSuccess() {
    return isSuccess;
  }

  public String getReturn_code() {
    return return_code;
  }

  public String getMessage() {
    return Message;
  }
}
