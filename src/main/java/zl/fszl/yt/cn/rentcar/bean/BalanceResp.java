package zl.fszl.yt.cn.rentcar.bean;

/**
 * Holds a car's number, name, picture, address and a success flag as strings, with its coordinates
 * as doubles.
 */
public class BalanceResp {

    private String isSuccess;
    private String CarNum;
    private String CarName;
    private String CarPic;
    /**
     * Longitude and Latitude are primitives, so an instance that was never set reads 0.0 rather
     * than null and cannot be told apart from a real zero coordinate.
     */
    private double Longitude;
    private double Latitude;
    private String Address;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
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
}
