/*
 * Holds a text success flag, a separate result string, a message, and Fee and Time strings. The
 * success flag and result are independent fields, so a caller must read both; Fee and Time stay as
 * text and are never parsed here.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class IsOverTimeResp {
	private String isSuccess;

	private String result;

	private String Message;

	private String Fee;

	private String Time;

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public void setFee(String Fee) {
		this.Fee = Fee;
	}

	public void setTime(String Time) {
		this.Time = Time;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return Message;
	}

	public String getFee() {
		return Fee;
	}

	public String getTime() {
		return Time;
	}

}
