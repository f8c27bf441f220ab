/*
 * Carries one page of records on top of BaseResp: a result string, a message, page counters and a
 * list of ListBean entries. Each entry has a creation time, an amount, a classification, an order
 * id and a charge number.
 */
package zl.fszl.yt.cn.rentcar.bean;

import java.util.List;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

/**
 * 充值记录
 */

public class RechargeResp extends BaseResp{
    private String result;
    private String Message;
    /**
     * TotalPage is an int while CurrentPage is a string, so comparing them, for example to stop at
     * the last page, means parsing CurrentPage first. With TotalPage 3 and CurrentPage "3", the
     * integer comparison 3 >= 3 ends paging.
     */
    private int TotalPage;
    private String CurrentPage;
    /**
     * Stays null until setList is called; the getter returns the stored list itself.
     */
    private List<ListBean> list;


    public String getResult() {
        return result;
    }

    public void setResult(String results) {
        this.result = results;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
    }

    public String getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(String CurrentPage) {
        this.CurrentPage = CurrentPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String CreatTime;
        /**
         * Money is a string and must be parsed before any sum across entries.
         */
        private String Money;
        private String Classify;
        private String OrderId;

        private String ChargeNum;

        public String getClassify() {
            return Classify;
        }

        public void setClassify(String classify) {
            Classify = classify;
        }

        public String getCreatTime() {
            return CreatTime;
        }

        public void setCreatTime(String creatTime) {
            CreatTime = creatTime;
        }

        public String getMoney() {
            return Money;
        }

        public void setMoney(String money) {
            Money = money;
        }

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String orderId) {
            OrderId = orderId;
        }
        public String getChargeNum() {
            return ChargeNum;
        }

        public void setChargeNum(String chargeNum) {
            ChargeNum = chargeNum;
        }


    }
}
