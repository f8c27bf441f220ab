package zl.fszl.yt.cn.rentcar.bean;

import java.io.Serializable;

/**
 * Serializable car record whose eleven fields are all strings: id, plate number, name, seat count,
 * hourly and daily price, picture, battery, range, size and AT_MT. Because it is Serializable,
 * whole instances can be written out and read back, for example when one is passed between
 * components.
 */
public class CarBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field changes it, and older serialized copies then fail to read back.
     */
    private String CarId;
    private String CarNum;
    private String CarName;
    private String SeatNum;
    private String PriceOfHour;
    /**
     * Prices, battery and range are strings, so callers must parse them before comparing or doing
     * arithmetic.
     */
    private String PriceOfDay;
    private String CarPic;
    private String Battery;
    private String EnduranceMileage;
    private String CarSize;
    private String AT_MT;

    public String getCarId() {
        return CarId;
    }

    public void setCarId(String carId) {
        CarId = carId;
    }

    public String getCarNum() {
        return CarNum;
    }

    public void setCarNum(String carNum) {
        CarNum = carNum;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public String getSeatNum() {
        return SeatNum;
    }

    public void setSeatNum(String seatNum) {
        SeatNum = seatNum;
    }

    public String getPriceOfHour() {
        return PriceOfHour;
    }

    public void setPriceOfHour(String priceOfHour) {
        PriceOfHour = priceOfHour;
    }

    public String getPriceOfDay() {
        return PriceOfDay;
    }

    public void setPriceOfDay(String priceOfDay) {
        PriceOfDay = priceOfDay;
    }

    public String getCarPic() {
        return CarPic;
    }

    public void setCarPic(String carPic) {
        CarPic = carPic;
    }

    public String getBattery() {
        return Battery;
    }

    public void setBattery(String battery) {
        Battery = battery;
    }

    public String getEnduranceMileage() {
        return EnduranceMileage;
    }

    public void setEnduranceMileage(String enduranceMileage) {
        EnduranceMileage = enduranceMileage;
    }

    public String getCarSize() {
        return CarSize;
    }

    public void setCarSize(String carSize) {
        CarSize = carSize;
    }

    public String getAT_MT() {
        return AT_MT;
    }

    public void setAT_MT(String AT_MT) {
        this.AT_MT = AT_MT;
    }
}
