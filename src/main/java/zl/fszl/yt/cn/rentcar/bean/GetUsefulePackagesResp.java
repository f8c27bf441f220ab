/*
 * Extends BaseResp with a message, a NowTime string and a list of entries, each with a name, an id
 * and start and end time strings. Only text is stored and no time is parsed, so comparing NowTime
 * against an entry's start or end means converting both first.
 */
package zl.fszl.yt.cn.rentcar.bean;

import java.util.List;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class GetUsefulePackagesResp extends BaseResp{
	private String Message;

	/**
	 * Has no default value, so it stays null until setNowTime is called.
	 */
	private String NowTime;

	private List<ListEntity> list;

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public String getMessage() {
		return Message;
	}

	public List<ListEntity> getList() {
		return list;
	}

	public String getNowTime() {
		return NowTime;
	}

	public void setNowTime(String nowTime) {
		NowTime = nowTime;
	}

	public static class ListEntity {
		private String Name;
		private String StartTime;
		private String EndTime;
		private String Id;

		public void setName(String name) {
			this.Name = name;
		}
		
		public void setId(String id) {
			this.Id = id;
		}

		public void setStartTime(String startTime) {
			this.StartTime = startTime;
		}

		public void setEndTime(String endTime) {
			this.EndTime = endTime;
		}

		public String getName() {
			return Name;
		}

		public String getStartTime() {
			return StartTime;
		}

		public String getId() {
			return Id;
		}

		public String getEndTime() {
			return EndTime;
		}
	}
}
