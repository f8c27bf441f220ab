/*
 * Declares an enum with one constant, MONTH_DAY_HOUR_MIN, naming a picker type.
 */
package zl.fszl.yt.cn.rentcar.view.timepick.data;

public enum Type {
    MONTH_DAY_HOUR_MIN
}
