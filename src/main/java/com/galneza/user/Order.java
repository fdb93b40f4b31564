package com.galneza.user;

import java.util.ArrayList;
import java.util.List;

public class Order {

	private boolean result;
	private String message;
	private int pageIndex;
	private int pageSize;
	private int totalItemCount;
	private int totalPageCount;
	public List<Order.OrderItem> orderList = new ArrayList<Order.OrderItem>();

	public void setResult(boolean result) {
		this.result = result;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setTotalItemCount(int totalItemCount) {
		this.totalItemCount = totalItemCount;
	}
	public void setTotalPageCount(int totalPageCount) {
		this.totalPageCount = totalPageCount;
	}
	public boolean getResult() {
		return result;
	}
	public String getMessage() {
		return message;
	}

	public class OrderItem {
		private String billno;
		private String payTypeName;
		private String orderStatus;
		private String createDate;
		private String gameName;
		private int amount;

		public void setBillno(String billno) {
			this.billno = billno;
		}
		public void setPayTypeName(String payTypeName) {
			this.payTypeName = payTypeName;
		}
		public void setOrderStatus(String orderStatus) {
			this.orderStatus = orderStatus;
		}
		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
		public void setGameName(String gameName) {
			this.gameName = gameName;
		}
		public void setAmount(int amount) {
			this.amount = amount;
		}
		public String getBillno() {
			return billno;
		}
		public String getPayTypeName() {
			return payTypeName;
		}
		public String getOrderStatus() {
			return orderStatus;
		}
		public String getCreateDate() {
			return createDate;
		}
		public String getGameName() {
			return gameName;
		}
		public int getAmount() {
			return amount;
		}
	}

}
