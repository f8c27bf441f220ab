/*
 * Holds an order-detail reply: a text IsSuccess flag, a message, a code and one ListEntity under
 * Data. The entry stores 27 Strings covering car, shop and address, several timestamps and several
 * price amounts, each with a setter and getter. No value is parsed or checked, so every time and
 * amount must be converted by the reader. The entry exposes AdvancedPrice through two accessor
 * pairs that share one field.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class OrderDetailResp {
	/**
	 * Capitalised IsSuccess, unlike the lower-case isSuccess field in the other response classes;
	 * its accessors are getIsSuccess and setIsSuccess.
	 */
	private String IsSuccess;

	private String Message;

	private String Code;

	/**
	 * Named Data but typed as a single ListEntity; it is null until setData is called, and calling
	 * an entry getter on that null throws NullPointerException.
	 */
	private ListEntity Data;

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public String getMessage() {
		return Message;
	}

	public String getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(String IsSuccess) {
		this.IsSuccess = IsSuccess;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String Code) {
		this.Code = Code;
	}

	public ListEntity getData() {
		return Data;
	}

	public void setData(ListEntity Data) {
		this.Data = Data;
	}

	/**
	 * Despite its name, holds one order rather than a list, and every field starts as null.
	 */
	public static class ListEntity {
		private String OrderId;

		private String CarId;

		private String CarName;

		private String CarNum;

		private String SeatNum;

		private String CarSize;

		private String AT_MT;

		private String PickupAddress;

		private String PickupShop;

		private String ReturnShop;

		private String ReturnAddress;

		private String CreateTime;

		/**
		 * Start, end, pickup, return and billing times are five separate strings; nothing here
		 * orders them or computes a duration from them, and UseTime is stored as given, not
		 * derived.
		 */
		private String StartTime;

		private String EndTime;

		private String PickupTime;

		private String ReturnTime;

		private String BillingTime;

		private String CarPic;

		/**
		 * CouponPrice, AdvancedPrice, OrderMoney, RentPrice, IrrePrice, TimeOutPrice and
		 * CancelPrice are all text; OrderMoney is stored as given, not summed from the rest here.
		 */
		private String CouponPrice;

		private String AdvancedPrice;

		/**
		 * TimeOut is a separate string from TimeOutPrice, and setting one does not touch the
		 * other.
		 */
		private String TimeOut;

		private String OrderMoney;

		private String RentPrice;

		private String UseTime;

		private String IrrePrice;

		private String TimeOutPrice;
		private String CancelPrice;

		public String getOrderId() {
			return OrderId;
		}

		public void setOrderId(String OrderId) {
			this.OrderId = OrderId;
		}

		public String getCarId() {
			return CarId;
		}

		public void setCarId(String CarId) {
			this.CarId = CarId;
		}

		public String getCarName() {
			return CarName;
		}

		public void setCarName(String CarName) {
			this.CarName = CarName;
		}

		public String getCarNum() {
			return CarNum;
		}

		public void setCarNum(String CarNum) {
			this.CarNum = CarNum;
		}

		public String getSeatNum() {
			return SeatNum;
		}

		public void setSeatNum(String SeatNum) {
			this.SeatNum = SeatNum;
		}

		public String getCarSize() {
			return CarSize;
		}

		public void setCarSize(String CarSize) {
			this.CarSize = CarSize;
		}

		public String getAT_MT() {
			return AT_MT;
		}

		public void setAT_MT(String AT_MT) {
			this.AT_MT = AT_MT;
		}

		public String getPickupAddress() {
			return PickupAddress;
		}

		public void setPickupAddress(String PickupAddress) {
			this.PickupAddress = PickupAddress;
		}

		public String getPickupShop() {
			return PickupShop;
		}

		public void setPickupShop(String PickupShop) {
			this.PickupShop = PickupShop;
		}

		public String getReturnShop() {
			return ReturnShop;
		}

		public void setReturnShop(String ReturnShop) {
			this.ReturnShop = ReturnShop;
		}

		public String getReturnAddress() {
			return ReturnAddress;
		}

		public void setReturnAddress(String ReturnAddress) {
			this.ReturnAddress = ReturnAddress;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String CreateTime) {
			this.CreateTime = CreateTime;
		}

		public String getStartTime() {
			return StartTime;
		}

		public void setStartTime(String StartTime) {
			this.StartTime = StartTime;
		}

		public String getEndTime() {
			return EndTime;
		}

		public void setEndTime(String EndTime) {
			this.EndTime = EndTime;
		}

		public String getPickupTime() {
			return PickupTime;
		}

		public void setPickupTime(String PickupTime) {
			this.PickupTime = PickupTime;
		}

		public String getReturnTime() {
			return ReturnTime;
		}

		public void setReturnTime(String ReturnTime) {
			this.ReturnTime = ReturnTime;
		}

		public String getBillingTime() {
			return BillingTime;
		}

		public void setBillingTime(String BillingTime) {
			this.BillingTime = BillingTime;
		}

		public String getCarPic() {
			return CarPic;
		}

		public void setCarPic(String CarPic) {
			this.CarPic = CarPic;
		}

		public String getCouponPrice() {
			return CouponPrice;
		}

		public void setCouponPrice(String CouponPrice) {
			this.CouponPrice = CouponPrice;
		}

		public String getAdvancedPrice() {
			return AdvancedPrice;
		}

		/**
		 * Writes the same AdvancedPrice field as setAdvancePrice below, so whichever of the two
		 * runs last wins.
		 */
		public void setAdvancedPrice(String AdvancedPrice) {
			this.AdvancedPrice = AdvancedPrice;
		}

		public String getTimeOut() {
			return TimeOut;
		}

		public void setTimeOut(String TimeOut) {
			this.TimeOut = TimeOut;
		}

		public String getOrderMoney() {
			return OrderMoney;
		}

		public void setOrderMoney(String OrderMoney) {
			this.OrderMoney = OrderMoney;
		}

		public String getRentPrice() {
			return RentPrice;
		}

		public void setRentPrice(String RentPrice) {
			this.RentPrice = RentPrice;
		}

		public String getUseTime() {
			return UseTime;
		}

		public void setUseTime(String UseTime) {
			this.UseTime = UseTime;
		}

		public String getIrrePrice() {
			return IrrePrice;
		}

		public void setIrrePrice(String IrrePrice) {
			this.IrrePrice = IrrePrice;
		}

		public String getTimeOutPrice() {
			return TimeOutPrice;
		}

		public void setTimeOutPrice(String TimeOutPrice) {
			this.TimeOutPrice = TimeOutPrice;
		}

		/**
		 * Second name for AdvancedPrice: it returns exactly what getAdvancedPrice returns, so both
		 * names always agree.
		 */
		public String getAdvancePrice() {
			return AdvancedPrice;
		}

		/**
		 * Overwrites AdvancedPrice, replacing any value set through setAdvancedPrice; if both
		 * setters are called, the later one decides the value.
		 */
		public void setAdvancePrice(String AdvancePrice) {
			this.AdvancedPrice = AdvancePrice;
		}

		public String getCancelPrice() {
			return CancelPrice;
		}

		public void setCancelPrice(String CancelPrice) {
			this.CancelPrice = CancelPrice;
		}

	}
}
