/*
 * Carries pick-up details for a rental: a success flag and message plus one nested ListBean
 * describing the shop, pick-up address, car, coordinates, phone number, device name and TBoxMAC.
 * It does not extend BaseResp, so the success flag is its own string field. The list field holds a
 * single object rather than a collection and stays null until set.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class PickupResp {

    private String isSuccess;
    private String Message;
    private ListBean list;

    public String getIsSuccess() {
        return isSuccess;
    }

    /**
     * The parameter is capitalised, but it writes the lower-case isSuccess field, and getIsSuccess
     * returns that same text.
     */
    public void setIsSuccess(String IsSuccess) {
        this.isSuccess = IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        private String AvailuableTime;
        private String ShopName;
        private String PickupAddress;
        private String CarPic;
        private String CarName;
        private String CarNum;
        /**
         * Longitude and Latitude are strings, so they must be parsed to numbers before any map or
         * distance use; an empty or malformed value only fails at that point.
         */
        private String Longitude;
        private String Latitude;
        /**
         * Tel is kept as given, with no format check.
         */
        private String Tel;
        /**车机序号*/
        private String DeviceName;


        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getPickupAddress() {
            return PickupAddress;
        }

        public void setPickupAddress(String PickupAddress) {
            this.PickupAddress = PickupAddress;
        }

        public String getCarPic() {
            return CarPic;
        }

        public void setCarPic(String CarPic) {
            this.CarPic = CarPic;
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

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getAvailuableTime() {
            return AvailuableTime;
        }

        public void setAvailuableTime(String AvailuableTime) {
            this.AvailuableTime = AvailuableTime;
        }

        public String getDeviceName() {
            return DeviceName;
        }

        public void setDeviceName(String deviceName) {
            this.DeviceName = deviceName;
        }

        /**
         * Declared after the methods, but it is a normal ListBean field like the rest and is
         * stored and returned unchanged.
         */
        private String TBoxMAC;

        public String getTBoxMAC() {
            return TBoxMAC;
        }

        public void setTBoxMAC(String TBoxMAC) {
            this.TBoxMAC = TBoxMAC;
        }
    }
}
