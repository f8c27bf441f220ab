/*
 * Small helpers for converting dp to pixels, reading the phone's device id from TelephonyManager,
 * and reading the stored account id.
 */
package zl.fszl.yt.cn.rentcar.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Util {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dp at density
        // 1.5 is 4.5, which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设备号(IMEI)
     */
    public static String getDeviceId(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getDeviceId();
    }

    public static String getUserId(Context context) {
        return SPUtil.getString(context, "accountId");
    }
}
