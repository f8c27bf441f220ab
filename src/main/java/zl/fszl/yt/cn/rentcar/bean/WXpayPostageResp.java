/*
 * Extends WXPayOrderRespons with a ChargeSerialId field and overrides nine inherited getter and
 * setter pairs, each body reading or writing the parent's field directly. Because these bodies
 * compile, the parent's fields must be visible to this subclass. Code that holds a
 * WXPayOrderRespons reference to this object gets these overrides at runtime.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class WXpayPostageResp extends WXPayOrderRespons {

    private String ChargeSerialId;


    /**
     * Each override keeps plain assign-or-return behavior, so values set through the parent type
     * or through this type land in the same inherited fields.
     */
    @Override
    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public void setMessage(String Message) {
        this.Message = Message;
    }

    @Override
    public void setAppid(String appid) {
        this.appid = appid;
    }

    @Override
    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    @Override
    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }


    @Override
    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    @Override
    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    @Override
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * ChargeSerialId is the only field declared in this class.
     */
    public void setChargeSerialId(String ChargeSerialId) {
        this.ChargeSerialId = ChargeSerialId;
    }

    @Override
    public String getIsSuccess() {
        return isSuccess;
    }

    @Override
    public String getMessage() {
        return Message;
    }

    @Override
    public String getAppid() {
        return appid;
    }

    @Override
    public String getPartnerid() {
        return partnerid;
    }

    @Override
    public String getPrepayid() {
        return prepayid;
    }


    @Override
    public String getPackageX() {
        return packageX;
    }

    @Override
    public String getNoncestr() {
        return noncestr;
    }

    @Override
    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String getSign() {
        return sign;
    }

    public String getChargeSerialId() {
        return ChargeSerialId;
    }
}
