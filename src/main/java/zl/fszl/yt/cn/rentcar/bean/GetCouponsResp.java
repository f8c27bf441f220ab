/*
 * Holds a general coupon list: a message plus ListEntity entries, whose attributes are all
 * Strings. It extends BaseResp for shared response fields. Its shape is identical to
 * GetCouponsByOrderResp, yet its ListEntity is a distinct nested type, so code that handles both
 * lists must convert or duplicate per class.
 */
package zl.fszl.yt.cn.rentcar.bean;

import java.util.List;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class GetCouponsResp extends BaseResp {
    /**
     * Message : 优惠券列表
     * list : [{"ID":"15","Pic":"1","Money":"3","Type":"满减优惠券","UsefulDay":"2","Status":"1","Describtion":"满减满减满减满减满减"},{"ID":"13","Pic":"","Money":"1","Type":"满减优惠券","UsefulDay":"","Status":"1","Describtion":"满减满减满减满减满减"},{"ID":"6","Pic":"对象名2","Money":"2","Type":"满减优惠券","UsefulDay":"2","Status":"1","Describtion":"满减满减满减满减满减"},{"ID":"5","Pic":"对象名1","Money":"1","Type":"邮优惠券","UsefulDay":"1","Status":"1","Describtion":"邮邮邮邮邮"}]
     */

    private String Message;
    /**
     * Null until setList runs or a mapper fills it, so iteration needs a null check.
     */
    private List<ListEntity> list;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getMessage() {
        return Message;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Static nested, so an entry can exist without an enclosing GetCouponsResp.
     */
    public static class ListEntity {
        /**
         * ID : 15
         * Pic : 1
         * Money : 3
         * Type : 满减优惠券
         * UsefulDay : 2
         * Status : 1
         * Describtion : 满减满减满减满减满减
         */

        private String ID;
        private String Pic;
        /**
         * Money arrives as text ("3" in the sample), so a total such as 3 + 1 must be computed
         * after parsing, not by joining the strings, which would give "31".
         */
        private String Money;
        private String Type;
        /**
         * UsefulDay is text as well, so comparing a number of days means parsing it first.
         */
        private String UsefulDay;
        private String Status;
        private String Describtion;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setPic(String Pic) {
            this.Pic = Pic;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setUsefulDay(String UsefulDay) {
            this.UsefulDay = UsefulDay;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public void setDescribtion(String Describtion) {
            this.Describtion = Describtion;
        }

        public String getID() {
            return ID;
        }

        public String getPic() {
            return Pic;
        }

        public String getMoney() {
            return Money;
        }

        public String getType() {
            return Type;
        }

        public String getUsefulDay() {
            return UsefulDay;
        }

        public String getStatus() {
            return Status;
        }

        public String getDescribtion() {
            return Describtion;
        }
    }
}
