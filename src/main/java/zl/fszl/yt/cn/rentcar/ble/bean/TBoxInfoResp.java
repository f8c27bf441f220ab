/*
 * Holds the TBOX information response: a message, a SameDevice string, the current and next door
 * passwords, the device name and the TBOX MAC, on top of the BaseResp fields. Every value is a
 * plain string, stored and returned without validation, and each getter returns null until the
 * field is filled.
 */
package zl.fszl.yt.cn.rentcar.ble.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

/**
 * TBOX信息
 */
public class TBoxInfoResp extends BaseResp {
    private String Message;
    /**
     * Kept as text, so callers decide what counts as a match by comparing strings.
     */
    private String SameDevice;
    /**
     * 车门密码
     */
    private String DoorPWD;
    /**
     * 下一个车门密码
     */
    private String DoorPWDNext;

    /**
     * TBOX设备名称
     */
    private String DeviceName;

    /**
     * MAC address as received; no format check is made here.
     */
    private String TBoxMAC;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getSameDevice() {
        return SameDevice;
    }

    public void setSameDevice(String sameDevice) {
        SameDevice = sameDevice;
    }

    public String getDoorPWD() {
        return DoorPWD;
    }

    public void setDoorPWD(String doorPWD) {
        DoorPWD = doorPWD;
    }

    public String getDoorPWDNext() {
        return DoorPWDNext;
    }

    public void setDoorPWDNext(String doorPWDNext) {
        DoorPWDNext = doorPWDNext;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getTBoxMAC() {
        return TBoxMAC;
    }

    public void setTBoxMAC(String tBoxMAC) {
        TBoxMAC = tBoxMAC;
    }
}
