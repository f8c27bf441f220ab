/*
 * Extends BaseResp with a message and a list of ListBean entries, each describing a shop by id,
 * car count, address, name, telephone, distance text and two double coordinates. The entries
 * implement Serializable so they can be written with Java serialization; the outer class does not
 * add that interface itself.
 */
package zl.fszl.yt.cn.rentcar.bean;

import java.io.Serializable;
import java.util.List;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class GetinitCarAddressResp extends BaseResp{
	private String Message;
	private List<ListBean> list;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	/**
	 * No serialVersionUID is declared, so the runtime computes one from the class shape, and
	 * changing the fields changes it.
	 */
	public static class ListBean implements Serializable{
		/**
		 * ShopId, CarNumber and the two doubles default to 0 when unset, while the String fields
		 * default to null, so a zero here cannot be told apart from an absent value.
		 */
		private int ShopId;
		private int CarNumber;
		private String Address;
		private String ShopName;
		private String Tel;
		private String Distance;
		private double Longitude;
		private double Latitude;
		public int getShopId() {
			return ShopId;
		}
		public void setShopId(int shopId) {
			ShopId = shopId;
		}
		public int getCarNumber() {
			return CarNumber;
		}
		public void setCarNumber(int carNumber) {
			CarNumber = carNumber;
		}
		public String getAddress() {
			return Address;
		}
		public void setAddress(String address) {
			Address = address;
		}
		public String getShopName() {
			return ShopName;
		}
		public void setShopName(String shopName) {
			ShopName = shopName;
		}
		public String getTel() {
			return Tel;
		}
		public void setTel(String tel) {
			Tel = tel;
		}
		public String getDistance() {
			return Distance;
		}
		public void setDistance(String distance) {
			Distance = distance;
		}
		public double getLongitude() {
			return Longitude;
		}
		public void setLongitude(double longitude) {
			Longitude = longitude;
		}
		public double getLatitude() {
			return Latitude;
		}
		public void setLatitude(double latitude) {
			Latitude = latitude;
		}
		
	}
}
