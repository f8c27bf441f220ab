/*
 * Response bean adding a deposit, a remaining deposit, a message, an order category and a result,
 * all as strings, to whatever BaseResp carries. Callers must parse the deposit amounts themselves,
 * since nothing here converts them.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class AccPayResp extends BaseResp {

    /**
     * Deposit and RemainDeposit are kept as raw strings; no numeric check is made on set.
     */
    private String Deposit;
    private String RemainDeposit;
    private String Message;
    private String OrderCategory;
    private String Result;

    public String getDeposit() {
        return Deposit;
    }

    public void setDeposit(String Deposit) {
        this.Deposit = Deposit;
    }

    public void setRemainDeposit(String RemainDeposit) {
        this.RemainDeposit = RemainDeposit;
    }

    public String getRemainDeposit() {
        return RemainDeposit;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setOrderCategory(String OrderCategory) {
        this.OrderCategory = OrderCategory;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getMessage() {
        return Message;
    }

    public String getOrderCategory() {
        return OrderCategory;
    }

    public String getResult() {
        return Result;
    }
}
