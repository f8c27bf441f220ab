/*
 * Holds a score check reply: a String success flag, a message, a Score, StandardPoints and a
 * Result, each with a plain setter and getter.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class ZhimaCheckResp {

  private String isSuccess;
  private String Message;
  /**
   * Score and StandardPoints are text, so deciding whether one meets the other needs the caller to
   * parse both and handle null or non-numeric values.
   */
  private String Score;
  private String StandardPoints;
  private String Result;

  public void setIsSuccess(String isSuccess) {
    this.isSuccess = isSuccess;
  }

  public void setMessage(String Message) {
    this.Message = Message;
  }

  public void setScore(String Score) {
    this.Score = Score;
  }

  public void setStandardPoints(String StandardPoints) {
    this.StandardPoints = StandardPoints;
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

  public String getScore() {
    return Score;
  }

  public String getStandardPoints() {
    return StandardPoints;
  }

  public String getResult() {
    return Result;
  }
}
