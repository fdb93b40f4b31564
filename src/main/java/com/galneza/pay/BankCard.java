/*
 * Holds one bound card's id, bank name and last card digits. Each starts as an empty string until
 * a setter replaces it.
 */
package com.galneza.pay;

public class BankCard extends YeePayBind {

	/**
	 * 绑卡ID
	 */
	private String bindId = "";

	/**
	 * 银行
	 */
	private String bank = "";

	/**
	 * 卡号后4位
	 */
	private String lastNo = "";

	public String getBindId() {
		return bindId;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getLastNo() {
		return lastNo;
	}

	public void setLastNo(String lastNo) {
		this.lastNo = lastNo;
	}

	/**
	 * Leaves out every field inherited from YeePayBind.
	 */
	@Override
	public String toString() {
		return "YeePayBind [bindId=" + bindId + ", bank=" + bank + ", lastNo="
				+ lastNo + "]";
	}
}
