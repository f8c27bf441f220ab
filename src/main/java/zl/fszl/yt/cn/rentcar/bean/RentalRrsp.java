/*
 * Carries a rental reply with a success flag, messages, an order id and a code, all as strings; it
 * does not extend BaseResp.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class RentalRrsp {

    private String IsSuccess;
    private String Message;
    private String OrderId;
    private String Code;
    private String Msg;

    public String getIsSuccess() {
        return IsSuccess;
    }

    /**
     * IsSuccess is text, so a caller checking for success compares it with a string rather than
     * reading a boolean.
     */
    public void setIsSuccess(String IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }
}
