/*
 * Extends BaseResp with one SameDevice string, kept as text rather than a boolean.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class IsSameDeviceResp extends BaseResp{
	private String SameDevice;

	public void setSameDevice(String SameDevice) {
		this.SameDevice = SameDevice;
	}

	public String getSameDevice() {
		return SameDevice;
	}

}
