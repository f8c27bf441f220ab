/*
 * Holds a reply carrying a success flag, a message, a name, a phone number and a car picture path,
 * all kept as Strings exactly as received. It has no factory and no checks: each getter returns
 * null until its setter runs or a mapper fills the field.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class DetailsResp {
    /**
     * isSuccess : true
     * Message : 返回姓名和电话
     * CarPic : /Public/carimg/xm.png
     */

    private String isSuccess;
    private String Message;
    private String Name;
    private String Tel;
    private String CarPic;

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public void setCarPic(String CarPic) {
        this.CarPic = CarPic;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public String getName() {
        return Name;
    }

    public String getTel() {
        return Tel;
    }

    public String getCarPic() {
        return CarPic;
    }
}
