/*
 * Holds a success flag and a message, each written through its own setter.
 */
package zl.fszl.yt.cn.rentcar.activity;

public class BaseResult<T> {
    private boolean success;
    private String message;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
