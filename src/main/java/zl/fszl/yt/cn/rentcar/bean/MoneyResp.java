/*
 * Holds a text success flag, a code and a message plus four amount strings: rent price,
 * irrespective price, rental deposit and total fee. Nothing here checks that the total matches the
 * parts; each amount is stored as received.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class MoneyResp {
	private String isSuccess;
	/**
	 * Code is a String here while OrderInfoBean keeps Code as an int, so the two cannot be
	 * compared without conversion.
	 */
	private String Code;
	private String Msg;
	private String RentPrice;
	private String IrrespectivePrice;
	private String RentalDeposit;
	private String TotalFee;
	public String getIsSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getMsg() {
		return Msg;
	}
	public void setMsg(String msg) {
		Msg = msg;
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
