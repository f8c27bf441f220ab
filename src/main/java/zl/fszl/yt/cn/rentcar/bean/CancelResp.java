package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

/**
 * Cancel reply adding a boolean IsPass, a message and a string Code to the BaseResp fields. The
 * flag is read through isPass and written through setPass.
 */
public class CancelResp extends BaseResp {

    private boolean IsPass;
    private String Message;
    /**
     * Code is a String here, whereas BaseBean keeps its code as an int.
     */
    private String Code;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public boolean isPass() {
        return IsPass;
    }

    public void setPass(boolean pass) {
        IsPass = pass;
    }
}
