/*
 * The WeChat order reply from the server: the success flag and message, the WeChat request fields,
 * and the order category. The adapters pass the whole object to WXPayUtil.sendPayRequest.
 * PayAdapter also saves OrderCategory before the request is sent. Gson fills the fields by their
 * exact names.
 */
package zl.fszl.yt.cn.rentcar.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单结果
 */
public class WXPayOrderRespons {

    String isSuccess;
    String Message;
    String appid;
    String partnerid;
    String prepayid;
    /**
     * package is a Java keyword, so the JSON key is mapped onto packageX.
     */
    @SerializedName("package")
    String packageX;
    String noncestr;
    String timestamp;
    String sign;
    /**
     * Has a getter but no setter; Gson writes the field directly. The value is read only on the
     * order payment path.
     */
    String OrderCategory;

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderCategory() {
        return OrderCategory;
    }
}
