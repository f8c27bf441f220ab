/*
 * Carries a payment summary: balance, rent, deposit, coupon and total amounts, plus the server's
 * Code and Message on top of what BaseResp holds. All amounts and the time are kept as strings, so
 * any arithmetic or comparison needs parsing first, and nothing here checks their format.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class PayModel extends BaseResp {
    private String Code;
    private String Message;
    //可用余额
    private String Balance;
    //租金金额
    private String RentPrice;
    //租押金钱
    private String RentalDeposit;
    //是否有优惠券
    private boolean HaveCoupons;
    /**
     * IrrespectivePrice and CouponPrice have no further description in this code; like the other
     * amounts, they are stored and returned unchanged.
     */
    private String IrrespectivePrice;
    //总费用
    private String TotalFee;
    //总时长
    private String AvailuableTime;
    private String CouponPrice;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Here HaveCoupons is a boolean, while Pay_od_Resp keeps a field of the same name as a string,
     * so the two replies cannot be read the same way.
     */
    public boolean isHaveCoupons() {
        return HaveCoupons;
    }

    public void setHaveCoupons(boolean haveCoupons) {
        HaveCoupons = haveCoupons;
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

    public String getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(String totalFee) {
        TotalFee = totalFee;
    }

    public String getAvailuableTime() {
        return AvailuableTime;
    }

    public void setAvailuableTime(String availuableTime) {
        AvailuableTime = availuableTime;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getRentalDeposit() {
        return RentalDeposit;
    }

    public void setRentalDeposit(String rentalDeposit) {
        RentalDeposit = rentalDeposit;
    }

    public String getCouponPrice() {
        return CouponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        CouponPrice = couponPrice;
    }
}
