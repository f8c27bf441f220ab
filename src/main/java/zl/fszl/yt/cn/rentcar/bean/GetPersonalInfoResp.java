/*
 * Holds a reply with a success flag, a message, a name and an ID card number, all as Strings
 * exactly as received. It has no factory, so fields stay null until setters run or a mapper fills
 * them.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class GetPersonalInfoResp {
    /**
     * isSuccess : true
     * Message : 返回姓名和身份证号
     */

    private String isSuccess;
    private String Message;
    private String Name;
    private String IDCard;

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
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

    public String getIDCard() {
        return IDCard;
    }
}
