/*
 * Holds payment parameters for a charge: a payment number, an amount, notify and category tags,
 * deposit figures and a result text. It extends BaseResp for any shared response fields.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class DsfResp extends BaseResp {
    /**
     * Message : 返回费用参数
     * PayNum : 支付编号
     * Money : 6
     * Notify : zlgj
     * OrderCategory : zlgj
     * Deposit : 保证金
     * RemainDeposit: 1200--(正常)剩余金额   1172--(报错,正常是剩余余额这里传1176,报错传1172)
     */

    private String Message;
    private String PayNum;
    /**
     * Money is a boxed Double, so it is null when the key is absent. Unboxing it straight into a
     * double would then throw NullPointerException.
     */
    private Double Money;
    private String Notify;
    private String OrderCategory;
    /**
     * Deposit and RemainDeposit are Strings, so comparing either with Money requires parsing them
     * first.
     */
    private String Deposit;
    private String RemainDeposit;
    /**
     * Result has no sample value in the notes above and is kept as raw text.
     */
    private String Result;

    public void setDeposit(String deposit) {
        Deposit = deposit;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getRemainDeposit() {
        return RemainDeposit;
    }

    public void setRemainDeposit(String remainDeposit) {
        RemainDeposit = remainDeposit;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setPayNum(String PayNum) {
        this.PayNum = PayNum;
    }

    public void setMoney(Double Money) {
        this.Money = Money;
    }

    public void setNotify(String Notify) {
        this.Notify = Notify;
    }

    public void setOrderCategory(String OrderCategory) {
        this.OrderCategory = OrderCategory;
    }

    public String getMessage() {
        return Message;
    }

    public String getPayNum() {
        return PayNum;
    }

    public Double getMoney() {
        return Money;
    }

    public String getNotify() {
        return Notify;
    }

    public String getOrderCategory() {
        return OrderCategory;
    }

    public String getDeposit() {
        return Deposit;
    }
}
