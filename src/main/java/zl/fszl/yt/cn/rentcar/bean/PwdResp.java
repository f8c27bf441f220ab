/*
 * Carries a door-password reply: an outer success flag and message plus one nested ListBean with
 * the current and next door passwords, the latest device number and a first-open flag. It does not
 * extend BaseResp, and the list field is a single object that stays null until set.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class PwdResp {

    private String isSuccess;
    private String Message;
    private ListBean list;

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

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * The nested object has its own isSuccess, separate from the outer one, so a caller must
         * check whichever level it relies on; both are strings.
         */
        private String isSuccess;
        private String DoorPWD;
        /**
         * DoorPWD and DoorPWDNext are two separate values, and nothing here moves one into the
         * other.
         */
        private String DoorPWDNext;
        private String LastestDeviceNo;
        /** 是否是首次开门 */
        private String IsFirstOpen;

        public String getIsSuccess() {
            return isSuccess;
        }

        public void setIsSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String getDoorPWD() {
            return DoorPWD;
        }

        public void setDoorPWD(String DoorPWD) {
            this.DoorPWD = DoorPWD;
        }

        public String getDoorPWDNext() {
            return DoorPWDNext;
        }

        public void setDoorPWDNext(String DoorPWDNext) {
            this.DoorPWDNext = DoorPWDNext;
        }

        public String getLastestDeviceNo() {
            return LastestDeviceNo;
        }

        public void setLastestDeviceNo(String LastestDeviceNo) {
            this.LastestDeviceNo = LastestDeviceNo;
        }

        public String getIsFirstOpen() {
            return IsFirstOpen;
        }

        public void setIsFirstOpen(String IsFirstOpen) {
            this.IsFirstOpen = IsFirstOpen;
        }
    }
}
