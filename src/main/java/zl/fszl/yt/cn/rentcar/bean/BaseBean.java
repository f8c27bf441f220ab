package zl.fszl.yt.cn.rentcar.bean;

import java.util.List;

/**
 * 通用的基本Bean
 */

public class BaseBean<T> {
    /**
     * Generic reply wrapper holding a boolean success flag, a message, an integer code and a list
     * of T results. The flag's accessors are isSuccess and setSuccess, while the field itself is
     * IsSuccess.
     */
    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getMes() {
        return Mes;
    }

    public void setMes(String mes) {
        Mes = mes;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public List<T> getResultsData() {
        return ResultsData;
    }

    public void setResultsData(List<T> resultsData) {
        ResultsData = resultsData;
    }

    private boolean IsSuccess;
    private String Mes;
    private int Code;
    /**
     * May be null when nothing was set; no empty list is substituted.
     */
    private List<T> ResultsData;
}
