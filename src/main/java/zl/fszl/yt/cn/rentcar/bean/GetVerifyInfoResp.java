/*
 * Extends BaseResp with a message, an overall Status string and, for each of three items (ID card,
 * driver licence and portrait), an audit value paired with a notes string. All eight values are
 * plain Strings set and read one by one, and nothing here links an audit field to its notes.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class GetVerifyInfoResp extends BaseResp{
	private String Message;

	private String AuditIDCard;

	private String IDCardNotes;

	private String AuditDriverLicence;

	private String DriverLicenceNotes;

	/**
	 * Kept apart from the three per-item audit fields; nothing here derives it from them, so it
	 * can disagree with them if the sender sets it that way.
	 */
	private String Status;

	private String AuditPortrait;

	private String PortraitNotes;

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public void setAuditIDCard(String AuditIDCard) {
		this.AuditIDCard = AuditIDCard;
	}

	public void setIDCardNotes(String IDCardNotes) {
		this.IDCardNotes = IDCardNotes;
	}

	public void setAuditDriverLicence(String AuditDriverLicence) {
		this.AuditDriverLicence = AuditDriverLicence;
	}

	public void setDriverLicenceNotes(String DriverLicenceNotes) {
		this.DriverLicenceNotes = DriverLicenceNotes;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	public void setAuditPortrait(String AuditPortrait) {
		this.AuditPortrait = AuditPortrait;
	}

	public void setPortraitNotes(String PortraitNotes) {
		this.PortraitNotes = PortraitNotes;
	}

	public String getMessage() {
		return Message;
	}

	public String getAuditIDCard() {
		return AuditIDCard;
	}

	public String getIDCardNotes() {
		return IDCardNotes;
	}

	public String getAuditDriverLicence() {
		return AuditDriverLicence;
	}

	public String getDriverLicenceNotes() {
		return DriverLicenceNotes;
	}

	public String getStatus() {
		return Status;
	}

	public String getAuditPortrait() {
		return AuditPortrait;
	}

	public String getPortraitNotes() {
		return PortraitNotes;
	}

}
