/*
 * Models a trip reply on top of BaseResp: a String code, a message, and one ListBean in Data that
 * holds the shops, addresses, coordinates, car, contact, device and timing details of a single
 * trip. Data is a single object, not a collection, and getData returns null until setData is
 * called. Every ListBean value except OpenDoor is a String.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class TripResp extends BaseResp {
  private String Message;
  /**
   * Code is a String here, unlike the int Code in TripInfoBean, so comparisons against it must use
   * text equality.
   */
  private String Code;
  private ListBean Data;



  public String getMessage() {
    return Message;
  }

  public void setMessage(String message) {
    Message = message;
  }

  public ListBean getData() {
   return  Data;
  }

  public void setData(ListBean data) {
    Data = data;
  }

  public String getCode() {
    return Code;
  }

  public void setCode(String code) {
    Code = code;
  }

  /**
   * It is static nested, so it can be created without an outer TripResp instance; its fields read
   * null, or false for OpenDoor, until set.
   */
  public static class ListBean {
    private String PickupShop;
    private String ReturnShop;
    private String PickupAddress;
    /**
     * Coordinates are stored as text; a caller needing numbers must parse them and decide how to
     * treat null or non-numeric values, because nothing here checks them.
     */
    private String PickupLatitude;
    private String PickupLongitude;
    private String ReturnAddress;
    private String ReturnLatitude;
    /**
     * OrderStatus is a String here, whereas TripBean keeps it as an int, so the same status comes
     * in two forms across these classes.
     */
    private String OrderStatus;
    private String ReturnLongitude;
    private String CarName;
    private String Tel;
    private String CarNum;
    private String CarPic;
    private String TboxName;
    /**
     * OpenDoor is the only non-String field in ListBean.
     */
    private boolean OpenDoor;
    private String TboxPassword;
    /**
     * UseTime is kept as text, with no unit or format enforced here.
     */
    private String UseTime;

    public String getReturnLongitude() {
      return ReturnLongitude;
    }

    public void setReturnLongitude(String returnLongitude) {
      ReturnLongitude = returnLongitude;
    }

    public String getOrderStatus() {
      return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
      OrderStatus = orderStatus;
    }

    public String getPickupShop() {
      return PickupShop;
    }

    public void setPickupShop(String pickupShop) {
      PickupShop = pickupShop;
    }

    public String getPickupAddress() {
      return PickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
      PickupAddress = pickupAddress;
    }

    public String getPickupLatitude() {
      return PickupLatitude;
    }

    public void setPickupLatitude(String pickupLatitude) {
      PickupLatitude = pickupLatitude;
    }

    public String getPickupLongitude() {
      return PickupLongitude;
    }

    public void setPickupLongitude(String pickupLongitude) {
      PickupLongitude = pickupLongitude;
    }

    public String getReturnShop() {
      return ReturnShop;
    }

    public void setReturnShop(String returnShop) {
      ReturnShop = returnShop;
    }

    public String getReturnAddress() {
      return ReturnAddress;
    }

    public void setReturnAddress(String returnAddress) {
      ReturnAddress = returnAddress;
    }

    public String getReturnLatitude() {
      return ReturnLatitude;
    }

    public void setReturnLatitude(String returnLatitude) {
      ReturnLatitude = returnLatitude;
    }

    public String getTel() {
      return Tel;
    }

    public void setTel(String tel) {
      Tel = tel;
    }

    public String getCarName() {
      return CarName;
    }

    public void setCarName(String carName) {
      CarName = carName;
    }

    public String getCarNum() {
      return CarNum;
    }

    public void setCarNum(String carNum) {
      CarNum = carNum;
    }

    public String getCarPic() {
      return CarPic;
    }

    public void setCarPic(String carPic) {
      CarPic = carPic;
    }

    public String getTboxName() {
      return TboxName;
    }

    public void setTboxName(String tboxName) {
      TboxName = tboxName;
    }

    public boolean isOpenDoor() {
      return OpenDoor;
    }

    public void setOpenDoor(boolean openDoor) {
      OpenDoor = openDoor;
    }

    public String getTboxPassword() {
      return TboxPassword;
    }

    public void setTboxPassword(String tboxPassword) {
      TboxPassword = tboxPassword;
    }

    public String getUseTime() {
      return UseTime;
    }

    public void setUseTime(String useTime) {
      UseTime = useTime;
    }
  }
}
