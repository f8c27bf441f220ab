/*
 * Holds a response with a success string, a message, a door password and a TBOX device name.
 * Unlike most responses here it does not extend BaseResp, so isSuccess is its own field, kept as
 * text rather than a boolean.
 */
package zl.fszl.yt.cn.rentcar.ble.bean;

public class GetInfoResp {
    private String isSuccess;
    private String Message;
    /**
     * 车门密码
     */
    private String Password;

    /**
     * TBOX设备名称
     */
    private String Name;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
