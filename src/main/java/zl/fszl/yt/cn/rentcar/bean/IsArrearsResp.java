/*
 * Holds a text success flag and a message, each stored and returned unchanged; it does not extend
 * BaseResp.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class IsArrearsResp {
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
