/*
 * Reports identity verification state: a success flag, a message, an overall Status, and an audit
 * value with its notes for each of ID card, driver licence and portrait. All values except
 * isSuccess are Strings, returned as they were set.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class VerifyBean {
    /**
     * isSuccess is read by isSuccess() and written by setSuccess(boolean); it is false until set.
     */
    private boolean isSuccess;
    private String Message;
    private String AuditIDCard;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getAuditIDCard() {
        return AuditIDCard;
    }

    public void setAuditIDCard(String auditIDCard) {
        AuditIDCard = auditIDCard;
    }

    public String getIDCardNotes() {
        return IDCardNotes;
    }

    public void setIDCardNotes(String IDCardNotes) {
        this.IDCardNotes = IDCardNotes;
    }

    public String getAuditDriverLicence() {
        return AuditDriverLicence;
    }

    public void setAuditDriverLicence(String auditDriverLicence) {
        AuditDriverLicence = auditDriverLicence;
    }

    public String getDriverLicenceNotes() {
        return DriverLicenceNotes;
    }

    public void setDriverLicenceNotes(String driverLicenceNotes) {
        DriverLicenceNotes = driverLicenceNotes;
    }

    /**
     * These fields follow the accessors that use them; Java allows fields after methods, so their
     * position has no effect.
     */
    private String IDCardNotes;
    private String AuditDriverLicence;
    private String DriverLicenceNotes;
    private String AuditPortrait;
    private String PortraitNotes;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Status is separate from the three audit fields and is not derived from them.
     */
    private String Status;
    public String getAuditPortrait() {
        return AuditPortrait;
    }

    public void setAuditPortrait(String auditPortrait) {
        AuditPortrait = auditPortrait;
    }

    public String getPortraitNotes() {
        return PortraitNotes;
    }

    public void setPortraitNotes(String portraitNotes) {
        PortraitNotes = portraitNotes;
    }
}
