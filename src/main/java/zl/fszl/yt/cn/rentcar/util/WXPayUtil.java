/*
 * Builds a WeChat Pay PayReq from a server order response and sends it through an IWXAPI. Only the
 * partner id and prepay id come from the response; the app id, nonce and timestamp are set here.
 * The six fields are then signed with MD5 over sorted key=value pairs followed by the key.
 */
package zl.fszl.yt.cn.rentcar.util;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import zl.fszl.yt.cn.rentcar.bean.WXPayOrderRespons;

public class WXPayUtil {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String KEY = "YOUR_WECHAT_PAY_API_KEY";

    private static String generateNonceStr() {
        Random random = new Random();
        // The nonce is the uppercase MD5 hex of a random integer from 0 to 9999, so there are at
        // most 10000 distinct nonces.
        return getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes())
                .toUpperCase();
    }

    private static long generateTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    // MD5 of the bytes as lowercase hex, or null if the digest fails
    private static String getMessageDigest(byte[] buffer) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(buffer);
            byte[] digest = md5.digest();
            char[] hex = new char[digest.length * 2];
            int pos = 0;
            for (byte value : digest) {
                // The byte widens to a sign-extended int, so masking after the shift keeps only
                // the high nibble; byte 0xA3 gives 'a' and then '3'.
                hex[pos++] = hexDigits[value >>> 4 & 0xf];
                hex[pos++] = hexDigits[value & 0xf];
            }
            result = new String(hex);
        } catch (Exception e) {
        }
        return result;
    }

    public static void sendPayRequest(IWXAPI api, WXPayOrderRespons wxPayOrderRespons) {
        PayReq request = new PayReq();
        // buildParams returns a TreeMap, and after the clear below the same map keeps its keys
        // sorted for createSign.
        Map<String, String> kvs = buildParams(wxPayOrderRespons);
        request.appId = APP_ID;
        request.partnerId = kvs.get("partnerid");
        request.prepayId = kvs.get("prepay_id");
        request.packageValue = "Sign=WXPay";
        request.nonceStr = generateNonceStr();
        request.timeStamp = String.valueOf(generateTimeStamp());

        // The response's own appid, noncestr, timestamp and sign are dropped here. The signature
        // covers only these six entries, and the prepay id is keyed prepayid rather than
        // prepay_id.
        kvs.clear();
        kvs.put("appid", request.appId);
        kvs.put("noncestr", request.nonceStr);
        kvs.put("package", request.packageValue);
        kvs.put("partnerid", request.partnerId);
        kvs.put("prepayid", request.prepayId);
        kvs.put("timestamp", request.timeStamp);
        request.sign = createSign(kvs);
        sendRequest(api, request);

    }

    /**
     * Iterates in TreeMap key order to build
     * appid=...&noncestr=...&package=...&partnerid=...&prepayid=...&timestamp=...&key= followed by
     * KEY. It returns the lowercase MD5 hex of that string.
     */
    private static String createSign(Map<String, String> kvs) {
        StringBuilder sb = new StringBuilder();
        Set set = kvs.entrySet();
        for (Object aSet : set) {
            Map.Entry entry = (Map.Entry) aSet;
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
        }
        sb.append("key=");
        sb.append(KEY);
        return getMessageDigest(sb.toString().getBytes());

    }

    private static void sendRequest(IWXAPI api, PayReq req) {
        if (api != null) {
            // Registers the app id before every send, and a null api drops the request without any
            // signal.
            api.registerApp(APP_ID);
            api.sendReq(req);
        }
    }

    private static Map<String, String> buildParams(WXPayOrderRespons wxPayOrderRespons) {
        Map<String, String> kvs = new TreeMap<>();
        kvs.put("partnerid", wxPayOrderRespons.getPartnerid());
        kvs.put("prepay_id", wxPayOrderRespons.getPrepayid());
        kvs.put("package", wxPayOrderRespons.getPackageX());
        kvs.put("appid", wxPayOrderRespons.getAppid());
        kvs.put("noncestr", wxPayOrderRespons.getNoncestr());
        kvs.put("timestamp", wxPayOrderRespons.getTimestamp());
        kvs.put("sign", wxPayOrderRespons.getSign());
        return kvs;
    }


}
