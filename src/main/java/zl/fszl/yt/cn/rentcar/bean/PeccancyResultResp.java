/*
 * Carries a query result for peccancy records: a success flag, a message, an integer code and a
 * list of Peccancy entries. Unlike most replies here, it does not extend BaseResp, and its success
 * flag is a boolean rather than the text "true". Each Peccancy pairs a record's details with the
 * rental it belongs to, so a screen can show both from one entry.
 */
package zl.fszl.yt.cn.rentcar.bean;

import java.io.Serializable;
import java.util.List;

public class PeccancyResultResp {

    private boolean IsSuccess;
    /**
     * The field is named Mes but its accessors are getMsg and setMsg, so code that goes by the
     * field name and code that goes by the accessors see different names.
     */
    private String Mes;
    private int Code;

    /**
     * Stays null until setResultsData is called. The getter hands out the stored list itself, so
     * changes made through it show up in this object.
     */
    private List<Peccancy> ResultsData;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getMsg() {
        return Mes;
    }

    public void setMsg(String msg) {
        Mes = msg;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public List<Peccancy> getResultsData() {
        return ResultsData;
    }

    public void setResultsData(List<Peccancy> resultsData) {
        ResultsData = resultsData;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing PeccancyResultResp, as in
     * outer.new Peccancy().
     */
    public class Peccancy implements Serializable {

//            CarNum         车牌号
//            RentTime      租车时间
//            RentShop      租车网点
//          ShopAddress     网点地址
//             V_Time          违章时间
//             V_Address       违章地址
//             V_Behavior      违章行为
//             V_Mark          违章扣分
//             V_Money         违章处罚金额

        private int V_ID;
        private String V_Time;
        private String V_Address;
        private String V_Behavior;
        private String V_Mark;
        private String V_Money;
        private String Status;

        private String CarNum;
        private String RentTime;
        private String RentShop;
        private String ShopAddress;
        /**
         * OrderNum and OrderID are kept as two separate strings, and nothing here links one to the
         * other.
         */
        private String OrderNum;
        private String OrderID;

        /**
         * V_ID is the only integer field; every other value, including V_Mark and V_Money, is a
         * string and must be parsed before any arithmetic.
         */
        public int getV_ID() {
            return V_ID;
        }

        public void setV_ID(int V_ID) {
            this.V_ID = V_ID;
        }

        public String getV_Time() {
            return V_Time;
        }

        public void setV_Time(String V_Time) {
            this.V_Time = V_Time;
        }

        public String getV_Address() {
            return V_Address;
        }

        public void setV_Address(String V_Address) {
            this.V_Address = V_Address;
        }

        public String getV_Behavior() {
            return V_Behavior;
        }

        public void setV_Behavior(String V_Behavior) {
            this.V_Behavior = V_Behavior;
        }

        public String getV_Mark() {
            return V_Mark;
        }

        public void setV_Mark(String V_Mark) {
            this.V_Mark = V_Mark;
        }

        public String getV_Money() {
            return V_Money;
        }

        public void setV_Money(String V_Money) {
            this.V_Money = V_Money;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getCarNum() {
            return CarNum;
        }

        public void setCarNum(String carNum) {
            CarNum = carNum;
        }

        public String getRentTime() {
            return RentTime;
        }

        public void setRentTime(String rentTime) {
            RentTime = rentTime;
        }

        public String getRentShop() {
            return RentShop;
        }

        public void setRentShop(String rentShop) {
            RentShop = rentShop;
        }

        public String getShopAddress() {
            return ShopAddress;
        }

        public void setShopAddress(String shopAddress) {
            ShopAddress = shopAddress;
        }

        public String getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(String orderNum) {
            OrderNum = orderNum;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String orderID) {
            OrderID = orderID;
        }
    }
}
