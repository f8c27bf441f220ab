/*
 * Holds an avatar upload reply: a message, a success flag as a String and a CarPic string, each
 * with a plain getter and setter.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class UploadAvatarResp {

   private String Message;
   private String CarPic;
   private String isSuccess;

   public void setIsSuccess(String isSuccess) {
       this.isSuccess = isSuccess;
   }

   public void setMessage(String message) {
       Message = message;
   }

   public void setCarPic(String carPic) {
       CarPic = carPic;
   }

   public String getIsSuccess() {
       return isSuccess;
   }

    public String getMessage() {
        return Message;
    }

    public String getCarPic() {
        return CarPic;
    }
}
