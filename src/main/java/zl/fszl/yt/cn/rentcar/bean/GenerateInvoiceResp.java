/*
 * Holds the reply to an invoice request: a success flag and a message, both Strings, so callers
 * check success by comparing text.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class GenerateInvoiceResp {
    /**
     * isSuccess : true
     * Message : 发票申请成功
     */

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
