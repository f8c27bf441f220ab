/*
 * Carries a pay-order reply: a Message, a coupon flag and one nested ListEntity with the car id,
 * rental, balance, time, fee, several deposits, score and coupons. Despite its name, the list
 * field holds a single object rather than a collection, so callers read getList() directly. It
 * stays null when no nested object was set.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class Pay_od_Resp extends BaseResp{

    private String Message;
    /**
     * Kept as a string, unlike the boolean HaveCoupons in PayModel, so callers must compare text.
     */
    private String HaveCoupons;
    private ListEntity list;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setHaveCoupons(String HaveCoupons) {
        this.HaveCoupons = HaveCoupons;
    }

    public void setList(ListEntity list) {
        this.list = list;
    }

    public String getMessage() {
        return Message;
    }

    public String getHaveCoupons() {
        return HaveCoupons;
    }

    public ListEntity getList() {
        return list;
    }

    /**
     * A static nested class, so it can be created without a Pay_od_Resp instance. Every value,
     * including the amounts, the score and the coupons, is a string with no format check.
     */
    public static class ListEntity {

        private String CarId;
        private String Rental;
        private String Balance;
        private String AvailuableTime;
        private String TotalFee;
        /**
         * CarDeposit, PeccancyDeposit, Deposit and ZMXYDeposit are separate fields; nothing here
         * adds them up or relates them to TotalFee, so any total must be computed by the caller.
         */
        private String CarDeposit;
        private String PeccancyDeposit;
        private String Deposit;
        private String ZMXYDeposit;
        private String Score;
        /**
         * Coupons is a single string rather than a list, and its contents are stored as given.
         */
        private String Coupons;

        public void setCarId(String CarId) {
            this.CarId = CarId;
        }

        public void setRental(String Rental) {
            this.Rental = Rental;
        }

        public void setBalance(String Balance) {
            this.Balance = Balance;
        }

        public void setAvailuableTime(String AvailuableTime) {
            this.AvailuableTime = AvailuableTime;
        }

        public void setTotalFee(String TotalFee) {
            this.TotalFee = TotalFee;
        }

        public void setCarDeposit(String CarDeposit) {
            this.CarDeposit = CarDeposit;
        }

        public void setPeccancyDeposit(String PeccancyDeposit) {
            this.PeccancyDeposit = PeccancyDeposit;
        }

        public void setDeposit(String Deposit) {
            this.Deposit = Deposit;
        }

        public void setZMXYDeposit(String ZMXYDeposit) {
            this.ZMXYDeposit = ZMXYDeposit;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public void setCoupons(String Coupons) {
            this.Coupons = Coupons;
        }

        public String getCarId() {
            return CarId;
        }

        public String getRental() {
            return Rental;
        }

        public String getBalance() {
            return Balance;
        }

        public String getAvailuableTime() {
            return AvailuableTime;
        }

        public String getTotalFee() {
            return TotalFee;
        }

        public String getCarDeposit() {
            return CarDeposit;
        }

        public String getPeccancyDeposit() {
            return PeccancyDeposit;
        }

        public String getDeposit() {
            return Deposit;
        }

        public String getZMXYDeposit() {
            return ZMXYDeposit;
        }

        public String getScore() {
            return Score;
        }

        public String getCoupons() {
            return Coupons;
        }
    }
}
