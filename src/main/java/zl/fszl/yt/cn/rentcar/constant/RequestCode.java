/*
 * Request codes that screens pass when starting activities for a result; each value is distinct.
 */
package zl.fszl.yt.cn.rentcar.constant;

public class RequestCode {

    public static final int LOGIN = 1001;
    public static final int AUTHENTICATION = 1002;
    public static final int DRIVER_LICENCE = 1003;
    public static final int ID_CARD = 1004;
    public static final int ORDER = 1005;
    public static final int APPLY_USE = 1006;
    public static final int PAY = 1007;
}
