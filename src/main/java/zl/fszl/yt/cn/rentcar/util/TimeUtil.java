/*
 * Returns how many days the month of the given date has, using the default calendar, for example
 * 29 for a leap February.
 */
package zl.fszl.yt.cn.rentcar.util;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    public static int getDaysOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
