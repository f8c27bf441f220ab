/*
 * Declares four private fields and no accessors to set or read them.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class OrderBean {

    private boolean isSuccess;
    private int Code;
    private String Type;
    private String Msg;
}
