package zl.fszl.yt.cn.rentcar.bean;

/**
 * Bill reply holding a success flag, a message and a single BillResp$ListBean. Despite its name,
 * list is one object, not a collection.
 */
public class BillResp {

    private String isSuccess;
    private String Message;
    private BillResp$ListBean list;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public BillResp$ListBean getList() {
        return list;
    }

    public void setList(BillResp$ListBean list) {
        this.list = list;
    }

}
