package zl.fszl.yt.cn.rentcar.bean;

/**
 * Rental bill line holding the car's picture, name, transmission field AT_MT and seat size. It
 * also holds pickup and return shop and time, the time span, and the money fields for rent,
 * insurance, discount, total and two deposits. Every value is a String, so amounts and times keep
 * whatever text format was supplied. Nothing here parses them, and nothing ties TotalFee to the
 * other fees.
 */
public class BillResp$ListBean {

    private String CarPic;
    private String Timespan;
    private String CarName;
    private String AT_MT;
    private String PickupShop;
    private String ReturnShop;
    private String PickupTime;
    private String ReturnTime;
    private String RentFee;
    private String Insurance;
    private String Discount;
    /**
     * TotalFee is stored as given; it is not computed from RentFee, Insurance and Discount.
     */
    private String TotalFee;
    private String SeatSize;
    /**
     * PeccancyDeposit and CarDeposit are separate amounts, each kept as its own string.
     */
    private String PeccancyDeposit;
    private String CarDeposit;

    public String getCarPic() {
        return CarPic;
    }

    public void setCarPic(String CarPic) {
        this.CarPic = CarPic;
    }

    public String getTimespan() {
        return Timespan;
    }

    public void setTimespan(String Timespan) {
        this.Timespan = Timespan;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String CarName) {
        this.CarName = CarName;
    }

    public String getAT_MT() {
        return AT_MT;
    }

    public void setAT_MT(String AT_MT) {
        this.AT_MT = AT_MT;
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

    public String getRentFee() {
        return RentFee;
    }

    public void setRentFee(String RentFee) {
        this.RentFee = RentFee;
    }

    public String getInsurance() {
        return Insurance;
    }

    public void setInsurance(String Insurance) {
        this.Insurance = Insurance;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String Discount) {
        this.Discount = Discount;
    }

    public String getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(String TotalFee) {
        this.TotalFee = TotalFee;
    }

    public String getSeatSize() {
        return SeatSize;
    }

    public void setSeatSize(String SeatSize) {
        this.SeatSize = SeatSize;
    }

    public String getPeccancyDeposit() {
        return PeccancyDeposit;
    }

    public void setPeccancyDeposit(String PeccancyDeposit) {
        this.PeccancyDeposit = PeccancyDeposit;
    }

    public String getCarDeposit() {
        return CarDeposit;
    }

    public void setCarDeposit(String CarDeposit) {
        this.CarDeposit = CarDeposit;
    }
}
