/*
 * Holds a text success flag, a message and a single ListEntity, despite the list name, with money,
 * title, content, receiver, telephone, postal address and postage strings. Callers reach those
 * details through getList(), which returns that one object or null.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class InvoiceResp {
	private String isSuccess;

	private String Message;

	private ListEntity list;

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public void setList(ListEntity list) {
		this.list = list;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public ListEntity getList() {
		return list;
	}

	public static class ListEntity {
		/**
		 * Money and Postage are strings, so any total of the two must parse both; no arithmetic
		 * happens in this class.
		 */
		private String Money;

		private String Title;

		private String Content;

		private String Receiver;

		private String Tel;

		private String PostAddrs;

		private String Postage;

		public void setMoney(String Money) {
			this.Money = Money;
		}

		public void setTitle(String Title) {
			this.Title = Title;
		}

		public void setContent(String Content) {
			this.Content = Content;
		}

		public void setReceiver(String Receiver) {
			this.Receiver = Receiver;
		}

		public void setTel(String Tel) {
			this.Tel = Tel;
		}

		public void setPostAddrs(String PostAddrs) {
			this.PostAddrs = PostAddrs;
		}

		public void setPostage(String Postage) {
			this.Postage = Postage;
		}

		public String getMoney() {
			return Money;
		}

		public String getTitle() {
			return Title;
		}

		public String getContent() {
			return Content;
		}

		public String getReceiver() {
			return Receiver;
		}

		public String getTel() {
			return Tel;
		}

		public String getPostAddrs() {
			return PostAddrs;
		}

		public String getPostage() {
			return Postage;
		}
	}
}
