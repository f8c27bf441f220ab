/*
 * Carries the reply for one reserved car as seventeen String fields: a success flag and message,
 * car class, gearbox, seat and passenger details, pick-up and return times and shops, several fee
 * amounts and a picture reference. Each field has a plain setter and getter, so nothing here
 * parses, checks or formats a value; callers fill it through the setters and read it through the
 * getters in any order.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class GetReservedCarInfoResp{
	/**
	 * Success flag kept as text, not a boolean; nothing here compares or converts it, so whoever
	 * fills it decides which spellings mean success.
	 */
	private String isSuccess;
    private String Message;
    private String CarClassName;
    private String AT_MT;
    private String SingleFee;
    private String SeatSize;
    private String PeopleNum;
    private String Picktime;
    private String ReturnTime;
    private String PickShop;
    private String ReturnShop;
    /**
     * Fee, insurance and deposit amounts are held as strings, so any sum or comparison must parse
     * them first; a field whose setter was never called reads as null.
     */
    private String RentalFee;
    private String Insurance;
    private String TimeRange;
    private String Deposit;
    private String TotalFee;
    private String CarPic;
	/**
	 * Each setter stores its argument unchanged, null or empty strings included, with no trimming
	 * or checks.
	 */
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	public void setMessage(String message) {
		this.Message = message;
	}
	public void setCarClassName(String carClassName) {
		this.CarClassName = carClassName;
	}
	public void setAT_MT(String AT_MT) {
		this.AT_MT = AT_MT;
	}
	public void setSingleFee(String singleFee) {
		this.SingleFee = singleFee;
	}
	public void setSeatSize(String seatSize) {
		this.SeatSize = seatSize;
	}
	public void setPeopleNum(String peopleNum) {
		this.PeopleNum = peopleNum;
	}
	public void setPicktime(String picktime) {
		this.Picktime = picktime;
	}
	public void setReturnTime(String returnTime) {
		this.ReturnTime = returnTime;
	}
	public void setPickShop(String pickShop) {
		this.PickShop = pickShop;
	}
	public void setReturnShop(String returnShop) {
		this.ReturnShop = returnShop;
	}
	public void setRentalFee(String rentalFee) {
		this.RentalFee = rentalFee;
	}
	public void setInsurance(String insurance) {
		this.Insurance = insurance;
	}
	public void setTimeRange(String timeRange) {
		this.TimeRange = timeRange;
	}
	public void setDeposit(String deposit) {
		this.Deposit = deposit;
	}
	public void setTotalFee(String totalFee) {
		this.TotalFee = totalFee;
	}
	public void setCarPic(String carPic) {
		this.CarPic = carPic;
	}
	public String getIsSuccess() {
		return isSuccess;
	}
	public String getMessage() {
		return Message;
	}
	public String getCarClassName() {
		return CarClassName;
	}
	public String getAT_MT() {
		return AT_MT;
	}
	public String getSingleFee() {
		return SingleFee;
	}
	public String getSeatSize() {
		return SeatSize;
	}
	public String getPeopleNum() {
		return PeopleNum;
	}
	public String getPicktime() {
		return Picktime;
	}
	public String getReturnTime() {
		return ReturnTime;
	}
	public String getPickShop() {
		return PickShop;
	}
	public String getReturnShop() {
		return ReturnShop;
	}
	public String getRentalFee() {
		return RentalFee;
	}
	public String getInsurance() {
		return Insurance;
	}
	public String getTimeRange() {
		return TimeRange;
	}
	public String getDeposit() {
		return Deposit;
	}
	public String getTotalFee() {
		return TotalFee;
	}
	public String getCarPic() {
		return CarPic;
	}
}
