/*
 * Holds an app version check reply on top of BaseResp: latest version, two update flags, an update
 * address and a message, all as Strings.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class VersionResp extends BaseResp{
    private String Message;
    /**
     * Versions and flags stay as text, so comparing LastestVersion with the installed version, or
     * testing isNecessary, needs the caller to parse them.
     */
    private String LastestVersion;  //最新版本号
    private String isNecessary;     //是否必须更新
    private String RequiredToUpdate;  //设备是否需要更新
    private String UpdateUrl;
    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getLastestVersion() {
        return LastestVersion;
    }

    public void setLastestVersion(String lastestVersion) {
        LastestVersion = lastestVersion;
    }

    public String getIsNecessary() {
        return isNecessary;
    }

    public void setIsNecessary(String isNecessary) {
        this.isNecessary = isNecessary;
    }

    public String getRequiredToUpdate() {
        return RequiredToUpdate;
    }

    public void setRequiredToUpdate(String requiredToUpdate) {
        RequiredToUpdate = requiredToUpdate;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        UpdateUrl = updateUrl;
    }

    /**
     * isSuccess is not declared in this class, so it is the field inherited from BaseResp; the
     * output lists it first, then the five local fields in declaration order, each value in single
     * quotes.
     */
    @Override
    public String toString() {
        return "VersionResp{" +
                "isSuccess='" + isSuccess + '\'' +
                ", Message='" + Message + '\'' +
                ", LastestVersion='" + LastestVersion + '\'' +
                ", isNecessary='" + isNecessary + '\'' +
                ", RequiredToUpdate='" + RequiredToUpdate + '\'' +
                ", UpdateUrl='" + UpdateUrl + '\'' +
                '}';
    }
}
