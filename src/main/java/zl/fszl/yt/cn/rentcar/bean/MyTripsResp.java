/*
 * Extends BaseResp with a message, a total count, a SameDevice string and a list of ListBean trip
 * entries. Each entry has an int id next to a String OrderId, a status and status info, creation
 * and order times, car name and number, pick-up address, an EPrice and an OutTime. TotalCount is
 * an int kept apart from the list, and nothing here ties it to the list's size.
 */
package zl.fszl.yt.cn.rentcar.bean;

import java.util.List;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class MyTripsResp extends BaseResp{
	private String Message;
	/**
	 * Defaults to 0 when never set, which reads the same as a reply with no trips.
	 */
	private int TotalCount;
	private String SameDevice;
	private List<ListBean> list;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(int TotalCount) {
		this.TotalCount = TotalCount;
	}

	public String getSameDevice() {
		return SameDevice;
	}

	public void setSameDevice(String SameDevice) {
		this.SameDevice = SameDevice;
	}

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	/**
	 * Most of its fields are declared after the accessors; Java allows this, since the order of
	 * members inside a class does not affect access.
	 */
	public static class ListBean {
		private String OrderId;
		/**
		 * This int id is distinct from the String OrderId, and each has its own setter and getter.
		 */
		private int id;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getOrderId() {
			return OrderId;
		}

		public void setOrderId(String OrderId) {
			this.OrderId = OrderId;
		}

		public String getOrderStatus() {
			return OrderStatus;
		}

		public void setOrderStatus(String OrderStatus) {
			this.OrderStatus = OrderStatus;
		}

		public String getOrderStatusInfo() {
			return OrderStatusInfo;
		}

		public void setOrderStatusInfo(String OrderStatusInfo) {
			this.OrderStatusInfo = OrderStatusInfo;
		}

		public String getCreatTime() {
			return CreatTime;
		}

		public void setCreatTime(String CreatTime) {
			this.CreatTime = CreatTime;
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

		public String getPickupAddrs() {
			return PickupAddrs;
		}

		public void setPickupAddrs(String PickupAddrs) {
			this.PickupAddrs = PickupAddrs;
		}

		public String getOrderTime() {
			return OrderTime;
		}

		public void setOrderTime(String OrderTime) {
			this.OrderTime = OrderTime;
		}

		public String getEPrice() {
			return EPrice;
		}

		public void setEPrice(String EPrice) {
			this.EPrice = EPrice;
		}

		public String getOutTime() {
			return OutTime;
		}

		public void setOutTime(String OutTime) {
			this.OutTime = OutTime;
		}

		private String OrderStatus;

		private String OrderStatusInfo;

		private String CreatTime;

		private String CarName;

		private String CarNum;

		private String PickupAddrs;

		private String OrderTime;

		private String EPrice;

		private String OutTime;
	}
}
