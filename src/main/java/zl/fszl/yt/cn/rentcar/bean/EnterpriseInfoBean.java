/*
 * Holds a reply listing business accounts: a boolean success flag, a message, a code and a list of
 * EnterpriseBean entries. Each entry pairs a numeric account id with a name. It also carries an
 * isChose flag that the server sample does not include, so the flag starts false and can mark a
 * pick in the list.
 */
package zl.fszl.yt.cn.rentcar.bean;

import java.util.ArrayList;

public class EnterpriseInfoBean {

    /**
     * IsSuccess : true
     * Msg : string
     * Code : 0
     * ResultsData : [{"BusinessAccountId":0,"BusinessName":"string"}]
     */

    private boolean IsSuccess;
    private String Msg;
    private int Code;
    private ArrayList<EnterpriseBean> ResultsData;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public ArrayList<EnterpriseBean> getResultsData() {
        return ResultsData;
    }

    public void setResultsData(ArrayList<EnterpriseBean> resultsData) {
        ResultsData = resultsData;
    }

    /**
     * An inner (non-static) class, so code creating an entry itself needs an enclosing
     * EnterpriseInfoBean instance.
     */
    public class EnterpriseBean {
        /**
         * BusinessAccountId : 0
         * BusinessName : string
         */

        private int BusinessAccountId;
        private String BusinessName;
        /**
         * isChose is local state: it is absent from the sample JSON, so it is false on each
         * freshly read entry and changes only through setChose.
         */
        private boolean isChose;

        public int getBusinessAccountId() {
            return BusinessAccountId;
        }

        public void setBusinessAccountId(int businessAccountId) {
            BusinessAccountId = businessAccountId;
        }

        public String getBusinessName() {
            return BusinessName;
        }

        public void setBusinessName(String businessName) {
            BusinessName = businessName;
        }

        public boolean isChose() {
            return isChose;
        }

        public void setChose(boolean chose) {
            isChose = chose;
        }
    }
}
