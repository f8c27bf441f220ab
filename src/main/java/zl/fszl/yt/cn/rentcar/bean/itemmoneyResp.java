/*
 * Holds a balance recharge reply: a String success flag, a return_code, a message and two money
 * amounts, with plain getters and setters.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class itemmoneyResp {
    /**
     * BalanceMoney : 充值后余额
     * ChargeMoney : 余额充值金额
     */
    private String isSuccess;
    /**
     * return_code is kept apart from isSuccess, and neither is derived from the other.
     */
    private String return_code;
    private String Message;
    /**
     * Both amounts are Strings, so a caller checking that the new balance equals the old one plus
     * the charge must parse each and handle null.
     */
    private String BalanceMoney;
    private String ChargeMoney;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getBalanceMoney() {
        return BalanceMoney;
    }

    public void setBalanceMoney(String BalanceMoney) {
        this.BalanceMoney = BalanceMoney;
    }

    public String getChargeMoney() {
        return ChargeMoney;
    }

    public void setChargeMoney(String ChargeMoney) {
        this.ChargeMoney = ChargeMoney;
    }
}
