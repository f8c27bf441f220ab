/*
 * Extends BaseResp with one message string, set and read through a plain setter and getter.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class IsAccessResp extends BaseResp{
	private String Message;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

}
