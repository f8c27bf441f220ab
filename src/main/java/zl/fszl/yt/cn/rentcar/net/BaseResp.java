/*
 * Base type for server responses, keeping the server's success flag as a raw string that callers
 * compare themselves.
 */
package zl.fszl.yt.cn.rentcar.net;

public class BaseResp {

    protected String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
