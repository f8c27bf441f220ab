/*
 * Holds a reply made of a text success flag, a message and a list of entries, each carrying a
 * title, a time and a content string. The outer object only stores the list reference it is given,
 * so a null list stays null and callers must check it before iterating.
 */
package zl.fszl.yt.cn.rentcar.bean;

import java.util.List;

public class GetSystemMessageResp {
	private String isSuccess;
    private String Message;
    private List<ListEntity> list;

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public List<ListEntity> getList() {
		return list;
	}

	public static class ListEntity {
		private String title;
		private String Time;
		private String Content;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTime(String Time) {
			this.Time = Time;
		}

		public void setContent(String Content) {
			this.Content = Content;
		}

		public String getTitle() {
			return title;
		}

		public String getTime() {
			return Time;
		}

		public String getContent() {
			return Content;
		}
	}
}
