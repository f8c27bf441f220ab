/*
 * Describes one trip or order row (ids, car, pickup address, times, price and status), each set
 * independently with no validation or derived values.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class TripBean {
    /**
     * id and OrderID are separate ints, both 0 until set; nothing ties one to the other.
     */
    private int id ;
    private int OrderID ;
    private String Createtime ;
    private String CarName ;
    private String CarNum ;
    private String PickupAddrs ;
    private String OrderTime ;
    /**
     * OrderStatus is a numeric code and OrderStatusInfo is text; their setters are independent, so
     * a caller changing one must also update the other to keep them matching.
     */
    private int OrderStatus ;
    private String OrderStatusInfo ;

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderStatusInfo() {
        return OrderStatusInfo;
    }

    public void setOrderStatusInfo(String orderStatusInfo) {
        OrderStatusInfo = orderStatusInfo;
    }

    /**
     * EPrice and OutTime sit among the methods but are ordinary fields; all times and the price
     * are Strings, so any sorting or arithmetic needs the caller to parse them.
     */
    private String EPrice;
    private String OutTime;
    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public String getCreatetime() {
        return Createtime;
    }

    public void setCreatetime(String createtime) {
        Createtime = createtime;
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
    public String getPickupAddrs() {
        return PickupAddrs;
    }

    public void setPickupAddrs(String pickupAddrs) {
        PickupAddrs = pickupAddrs;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }
    public String getEPrice() {
        return EPrice;
    }

    public void setEPrice(String ePrice) {
        EPrice = ePrice;
    }
    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }
}
