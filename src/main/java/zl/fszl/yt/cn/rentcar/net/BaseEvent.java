/*
 * Carries the outcome of one network request to its handler: the result code, the response object
 * of type T when the call worked, and an error message otherwise. A plain holder with no checks of
 * its own.
 */
package zl.fszl.yt.cn.rentcar.net;

/**
 * 网络请求结果: resultCode 0 成功, -1 请求失败, -2 服务器返回失败或无法解析
 */
public class BaseEvent<T> {

    private int resultCode;
    private T resp;
    private String errMsg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public T getResp() {
        return resp;
    }

    public void setResp(T resp) {
        this.resp = resp;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
