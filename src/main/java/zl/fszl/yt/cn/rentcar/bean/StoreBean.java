/*
 * Holds one shop's details (id, car count, address, name, phone, map position and a distance) as a
 * Serializable value object with a plain getter and setter for each field and no logic of its own.
 */
package zl.fszl.yt.cn.rentcar.bean;

import java.io.Serializable;

public class StoreBean implements Serializable{

  private int ShopId;
  private int CarNumber;
  private String Address;
  private String ShopName;
  private String Tel;
  /**
   * Longitude and Latitude are doubles that read 0.0 if never set, while Distance below is free
   * text; nothing here computes Distance from the coordinates.
   */
  private double Longitude;
  private double Latitude;
  private String Distance;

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

  public String getDistance() {
    return Distance;
  }

  public void setDistance(String distance) {
    Distance = distance;
  }
}
