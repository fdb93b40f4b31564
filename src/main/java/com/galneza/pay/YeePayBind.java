/*
 * Holds one bound bank card: its binding id, bank name and last four card digits. Each field
 * starts as an empty string, so the getters return "" rather than null until a setter is called,
 * and toString lists all three.
 */
package com.galneza.pay;

public class YeePayBind {
	private String bindId=""; //绑定标识ID
	private String bank="";  //绑定的银行名称
	private String lastNo=""; //卡号后四位
	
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
	@Override
	public String toString() {
		return "YeePayBind [bindId=" + bindId + ", bank=" + bank + ", lastNo="
				+ lastNo + "]";
	}
	
	
	

}
