/*
 * Holds one page of a coupon list: a boolean success flag, a message, the total page count and
 * CouponInfoBean entries. The list is a concrete ArrayList, so callers can add or remove entries
 * in place. Each entry keeps every coupon attribute as text, including the amount and the validity
 * days.
 */
package zl.fszl.yt.cn.rentcar.bean;

import java.util.ArrayList;

public class CouponBean {
    /**
     * [{"ID":"20","Pic":"1","Money":"5","Type":"普通优惠券","UsefulDay":"2","Status":"1","Describtion":"可抵扣租车费用、保险费用共抵扣"}];
     */

    private boolean isSuccess;
    private String Message;
    /**
     * TotalPage is a String, so paging code must parse it before comparing it with a page number.
     */
    private String TotalPage;
    private ArrayList<CouponInfoBean> list;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(String totalPage) {
        TotalPage = totalPage;
    }

    public ArrayList<CouponInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<CouponInfoBean> list) {
        this.list = list;
    }

    /**
     * An inner (non-static) class: code that creates an entry itself needs an enclosing
     * CouponBean, as in outer.new CouponInfoBean().
     */
    public class CouponInfoBean {

        private String ID;
        private String Pic;
        /**
         * Money and UsefulDay are text such as "5" and "2" in the sample, so arithmetic needs
         * parsing first.
         */
        private String Money;
        private String Type;
        private String UsefulDay;
        private String Status;
        /**
         * Describtion matches the key spelling in the sample JSON; with a name-based mapper such
         * as Gson, renaming the field would stop it from matching that key.
         */
        private String Describtion;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String pic) {
            Pic = pic;
        }

        public String getMoney() {
            return Money;
        }

        public void setMoney(String money) {
            Money = money;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getUsefulDay() {
            return UsefulDay;
        }

        public void setUsefulDay(String useFulDay) {
            UsefulDay = useFulDay;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getDescribtion() {
            return Describtion;
        }

        public void setDescribtion(String describtion) {
            Describtion = describtion;
        }
    }
}
