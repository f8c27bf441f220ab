/*
 * Accepts only strings of exactly 11 digits whose first two are 13, 14, 15, 17 or 18.
 */
package zl.fszl.yt.cn.rentcar.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regexp {

    public static boolean isPhoneNumber(String number) {
        Pattern pattern = Pattern
                .compile("^(13|14|15|18|17)\\d{9}$");
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }
}
