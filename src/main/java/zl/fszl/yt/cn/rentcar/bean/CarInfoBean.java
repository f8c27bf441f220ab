package zl.fszl.yt.cn.rentcar.bean;

import java.util.List;

/**
 * List reply carrying a boolean success flag, a string code, a message, a server time string
 * NowTime, and the CarBean records in Data. Code here is text, unlike the int code in BaseBean.
 */
public class CarInfoBean {

    private boolean IsSuccess;
    private String Code;
    private String Message;
    private String NowTime;
    /**
     * Data may be null if it was never set; callers should check it before iterating.
     */
    private List<CarBean> Data;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getNowTime() {
        return NowTime;
    }

    public void setNowTime(String nowTime) {
        NowTime = nowTime;
    }

    public List<CarBean> getData() {
        return Data;
    }

    public void setData(List<CarBean> data) {
        Data = data;
    }

}
