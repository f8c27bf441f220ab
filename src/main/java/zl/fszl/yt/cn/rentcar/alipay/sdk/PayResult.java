/*
 * Parses the Alipay result string into its status and result fields; the memo part is not kept. A
 * null input leaves both fields null.
 */
package zl.fszl.yt.cn.rentcar.alipay.sdk;

/**
 * 支付宝支付结果, 格式 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String item : rawResult.split(";")) {
            // resultStatus must be tested first, because it also starts with "result" and would
            // otherwise be stored as result.
            if (item.startsWith("resultStatus")) {
                resultStatus = valueOf(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = valueOf(item, "result");
            }
        }
    }

    private static String valueOf(String content, String key) {
        String prefix = key + "={";
        // With "resultStatus={9000}", prefix "resultStatus={" has length 14, so start = 14 and end
        // = 18, giving "9000". A missing prefix makes start one less than the prefix length, and a
        // missing "}" makes end less than start; either case returns null.
        int start = content.indexOf(prefix) + prefix.length();
        int end = content.lastIndexOf("}");
        return start < prefix.length() || end < start ? null : content.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
