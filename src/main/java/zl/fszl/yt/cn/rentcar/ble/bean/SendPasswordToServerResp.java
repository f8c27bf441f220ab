/*
 * Read-only response with a success string and a message; it has no setters, so code can only read
 * them.
 */
package zl.fszl.yt.cn.rentcar.ble.bean;

public class SendPasswordToServerResp {
    private String isSuccess;
    private String message;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }
}
