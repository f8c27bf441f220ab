package zl.fszl.yt.cn.rentcar.bean;

/**
 * Plain holder for a postage payment reply: a success flag and message, plus a pay number, notify
 * value, postage amount and charge serial id. Every field, the success flag included, is a string,
 * so comparing success means comparing text.
 */
public class AlipayPostageResp {

    /**
     * isSuccess is text rather than a boolean, unlike BaseBean.
     */
    private String isSuccess;
    private String Message;
    private String PayNum;
    private String Notify;
    private String Postage;
    private String ChargeSerielId;

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setPayNum(String PayNum) {
        this.PayNum = PayNum;
    }

    public void setNotify(String Notify) {
        this.Notify = Notify;
    }

    public void setPostage(String Postage) {
        this.Postage = Postage;
    }

    public void setChargeSerielId(String ChargeSerielId) {
        this.ChargeSerielId = ChargeSerielId;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public String getPayNum() {
        return PayNum;
    }

    public String getNotify() {
        return Notify;
    }

    public String getPostage() {
        return Postage;
    }

    public String getChargeSerielId() {
        return ChargeSerielId;
    }
}
