/*
 * Holds a trip response: a success string, a message and one nested ListBean describing a car, its
 * location, contact and order. Despite its name, list holds a single object rather than a
 * collection, and it does not extend BaseResp.
 */
package zl.fszl.yt.cn.rentcar.ble.bean;

public class TripResp {

    private String isSuccess;
    private String Message;
    /**
     * A single ListBean, not a list; nothing here creates it, so callers reading nested fields
     * must check it for null first.
     */
    private ListBean list;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Static nested class, so an instance can be created without an enclosing TripResp.
     */
    public static class ListBean {

        /**
         * Coordinates stay strings; callers must parse them to numbers themselves, and a null or
         * malformed value only surfaces at that point.
         */
        private String Latitude;
        private String Longitude;
        private String CarNum;
        private String CarName;
        /**
         * DeviceName and TBoxMAC are the same pair of values that TBoxInfoResp carries.
         */
        private String DeviceName;
        private String TBoxMAC;
        private String Tel;
        private String CarPic;
        private String UseTime;
        private String ShopName;
        private String PickupAddress;
        private String ReturnAddress;
        /**
         * Order status kept as text; this class defines no set of allowed values.
         */
        private String OrderStatus;
        /**
         * Held as received in plain text; the getter returns the same string.
         */
        private String Password;

        /**
         * Accessors below follow no fixed order relative to the fields and are plain pass-throughs
         * that neither validate nor copy.
         */
        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String shopName) {
            ShopName = shopName;
        }

        public String getPickupAddress() {
            return PickupAddress;
        }

        public void setPickupAddress(String pickupAddress) {
            PickupAddress = pickupAddress;
        }

        public String getReturnAddress() {
            return ReturnAddress;
        }

        public void setReturnAddress(String returnAddress) {
            ReturnAddress = returnAddress;
        }

        public String getCarPic() {
            return CarPic;
        }

        public void setCarPic(String carPic) {
            CarPic = carPic;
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

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String tel) {
            Tel = tel;
        }

        public String getUseTime() {
            return UseTime;
        }

        public void setUseTime(String useTime) {
            UseTime = useTime;
        }

        public String getDeviceName() {
            return DeviceName;
        }

        public void setDeviceName(String deviceName) {
            DeviceName = deviceName;
        }

        public String getTBoxMAC() {
            return TBoxMAC;
        }

        public void setTBoxMAC(String tBoxMAC) {
            TBoxMAC = tBoxMAC;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            OrderStatus = orderStatus;
        }
    }
}
