package com.galneza.pay;

public class AliPayMessage {

	private boolean result;
	private String message;
	private String billno;
	private String callback;
	private String subject;
	private String title;
	private String money;
	private String remark;

	public void setResult(boolean result) {
		this.result = result;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setBillno(String billno) {
		this.billno = billno;
	}
	public void setCallback(String callback) {
		this.callback = callback;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setAddMoney(String addMoney) {
		setMoney(addMoney);
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public boolean getResult() {
		return result;
	}
	public boolean isSuccess() {
		return result;
	}
	public String getMessage() {
		return message;
	}
	public String getBillno() {
		return billno;
	}
	public String getCallback() {
		return callback;
	}
	public String getSubject() {
		return subject;
	}
	public String getTitle() {
		return title;
	}
	// 余额说明，以"平台币余额："或"赠币余额："开头
	public String getRemark() {
		return remark;
	}

}
