/*
 * Parses a dot-separated string of integers into an int array of fixed length, so "2017.5.20" with
 * length 3 gives {2017, 5, 20}. Null input returns all zeros.
 */
package zl.fszl.yt.cn.rentcar.util;

public class StringUtils {

    public static int[] splitToInts(String str, int length) {
        int[] dates = new int[length];

        if (str != null) {
            String temp = "";
            int dateIndex = 0;
            int i = 0;
            for (; i < str.length(); i++) {
                char c = str.charAt(i);
                if (c != '.') {
                    temp += c;
                } else {
                    dates[dateIndex] = Integer.valueOf(temp);
                    temp = "";
                    dateIndex++;
                    // Stops at the dot before the last slot, so "2017.5.20" breaks at index 6 and
                    // "20" fills dates[2]. With fewer parts, as in "2017.5", the later slots stay
                    // 0.
                    if (dateIndex == dates.length - 1) {
                        break;
                    }
                }
            }
            // the rest after the last consumed '.' goes into the next slot
            dates[dateIndex] =
                    Integer.valueOf(i < str.length() ? str.substring(i + 1) : temp);
        }
        return dates;
    }
}
