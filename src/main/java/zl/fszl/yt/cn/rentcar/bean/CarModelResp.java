/*
 * Holds a car-model list reply: a message plus ListBean entries, one per model row, filled field
 * by field from JSON whose keys match the field names in the sample. It extends BaseResp, so any
 * shared response fields come from there. Each entry carries display text, a picture path and
 * integer counts. Nothing here checks or converts data: each accessor reads or writes one field as
 * received.
 */
package zl.fszl.yt.cn.rentcar.bean;

import java.util.List;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class CarModelResp extends BaseResp {
    /**
     * Message : 车型列表
     * list : [{"CarClassId":1,"AT_MT":"手动","SeatSize":"中型车","PeopleNum":"5座","CarName":"吉利熊猫","CarPic":"/Public/carimg/xm.png","EnduranceMileage":200,"CarNumber":10},{"CarClassId":1,"AT_MT":"手动","SeatSize":"中型车","PeopleNum":"5座","CarName":"吉利熊猫","CarPic":"/Public/carimg/xm.png","EnduranceMileage":220,"CarNumber":15},{"CarClassId":2,"AT_MT":"自动","SeatSize":"中型车","PeopleNum":"5座","CarName":"别克凯越","CarPic":"/Public/carimg/xm.png","EnduranceMileage":250,"CarNumber":20},{"CarClassId":2,"AT_MT":"自动","SeatSize":"中型车","PeopleNum":"5座","CarName":"别克凯越","CarPic":"/Public/carimg/xm.png","EnduranceMileage":50,"CarNumber":20}]
     */

    private String Message;
    /**
     * Stays null until setList runs or the list key is filled from JSON, so callers must check for
     * null before iterating.
     */
    private List<ListBean> list;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an entry can be created without an enclosing CarModelResp.
     */
    public static class ListBean {
        /**
         * CarClassId : 1
         * AT_MT : 手动
         * SeatSize : 中型车
         * PeopleNum : 5座
         * CarName : 吉利熊猫
         * CarPic : /Public/carimg/xm.png
         * EnduranceMileage : 200
         * CarNumber : 10
         */

        private int CarClassId;
        /**
         * AT_MT, SeatSize and PeopleNum are kept as the server's display text, such as the
         * sample's seat count with its unit, so they cannot be compared as numbers without parsing
         * first.
         */
        private String AT_MT;
        private String SeatSize;
        private String PeopleNum;
        private String CarName;
        /**
         * A relative path in the sample, not a full address.
         */
        private String CarPic;
        /**
         * EnduranceMileage and CarNumber are ints, so a key absent from the JSON leaves them at
         * Java's default 0 rather than null.
         */
        private int EnduranceMileage;
        private int CarNumber;

        /**
         * Price is not in the sample payload; it stays 0 unless the server sends it or setPrice is
         * called.
         */
        private int Price;

        public int getCarClassId() {
            return CarClassId;
        }

        public void setCarClassId(int CarClassId) {
            this.CarClassId = CarClassId;
        }

        public int getEnduranceMileage() {
            return EnduranceMileage;
        }

        public void setEnduranceMileage(int EnduranceMileage) {
            this.EnduranceMileage = EnduranceMileage;
        }

        public int getCarNumber() {
            return CarNumber;
        }

        public void setCarNumber(int CarNumber) {
            this.CarNumber = CarNumber;
        }

        public String getCarName() {
            return CarName;
        }

        public void setCarName(String CarName) {
            this.CarName = CarName;
        }

        public String getCarPic() {
            return CarPic;
        }

        public void setCarPic(String CarPic) {
            this.CarPic = CarPic;
        }

        public String getAT_MT() {
            return AT_MT;
        }

        public void setAT_MT(String AT_MT) {
            this.AT_MT = AT_MT;
        }

        public String getSeatSize() {
            return SeatSize;
        }

        public void setSeatSize(String SeatSize) {
            this.SeatSize = SeatSize;
        }

        public String getPeopleNum() {
            return PeopleNum;
        }

        public void setPeopleNum(String PeopleNum) {
            this.PeopleNum = PeopleNum;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }
    }
}
