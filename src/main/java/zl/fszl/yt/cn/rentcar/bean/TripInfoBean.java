/*
 * Wraps a set of TripBean results with a success flag, a total count, a code, two message fields
 * and a SameDevice flag, all plain get/set values.
 */
package zl.fszl.yt.cn.rentcar.bean;

import java.util.ArrayList;

public class TripInfoBean {
    private boolean isSuccess;
    private String TotalCount;

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * list and ResultsData are two distinct fields of the same type; getList reads only list and
     * getResultsData reads only ResultsData, so callers must read the field that was filled.
     */
    private ArrayList<TripBean> list;

    public void setSuccess(boolean success) {
        isSuccess = success;
    }


    private int Code;
    private String Msg;
    private ArrayList<TripBean> ResultsData;
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }


    public boolean isSameDevice() {
        return SameDevice;
    }

    public void setSameDevice(boolean sameDevice) {
        SameDevice = sameDevice;
    }

    private boolean SameDevice ;

    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
    }

    public ArrayList<TripBean> getList() {
        return list;
    }

    public void setList(ArrayList<TripBean> list) {
        this.list = list;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public ArrayList<TripBean> getResultsData() {
        return ResultsData;
    }

    /**
     * Despite its parameter name, this assigns ResultsData and leaves list untouched.
     */
    public void setResultsData(ArrayList<TripBean> list) {
        ResultsData = list;
    }
}
