/*
 * Holds a predicted cost breakdown with a result flag, message and code. Unlike the string-flagged
 * replies, success is a boolean and Code is an int, while every amount stays a string that must be
 * parsed before arithmetic. It does not extend BaseResp.
 */
package zl.fszl.yt.cn.rentcar.bean;

/**
 * 预测费用 各种费用
 */

public class PredictMoneyBean {

    private boolean IsSuccess;
    private String Message;
    private int Code;
    private String RentPrice;
    private String IrrespectivePrice;
    private String RentalDeposit;
    /**
     * TotalFee is stored as received; nothing here checks that it equals the sum of the other
     * amounts.
     */
    private String TotalFee;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getRentPrice() {
        return RentPrice;
    }

    public void setRentPrice(String rentPrice) {
        RentPrice = rentPrice;
    }

    public String getIrrespectivePrice() {
        return IrrespectivePrice;
    }

    public void setIrrespectivePrice(String irrespectivePrice) {
        IrrespectivePrice = irrespectivePrice;
    }

    public String getRentalDeposit() {
        return RentalDeposit;
    }

    public void setRentalDeposit(String rentalDeposit) {
        RentalDeposit = rentalDeposit;
    }

    public String getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(String totalFee) {
        TotalFee = totalFee;
    }
}
