/*
 * Formats byte arrays as lowercase hex text, used for send event payloads.
 */
package zl.fszl.yt.cn.rentcar.ble.utils;

public class StringUtils {
    private static final String TAG = StringUtils.class.getName();


    /**
     * 字节转换成十六进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        String hexName = null;
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF maps a negative byte into 0-255, so -1 becomes "ff"; one-digit
                // results get a leading zero, so 10 becomes "0a".
                String st = Integer.toHexString(bytes[i] & 0xFF);
                if (st.length() < 2) {
                    sb.append(0);
                }
                sb.append(st);
            }
            hexName = sb.toString();
        }
        // Null or empty input returns null rather than an empty string.
        return hexName;
    }


}
