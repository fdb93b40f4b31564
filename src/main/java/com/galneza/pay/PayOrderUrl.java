/*
 * Carries a payment-link response: a success flag, a message, a serial number and a pay URL. Alias
 * methods such as setMessage, setBillno and getUrl map other names onto the same fields, so code
 * using either naming reads the same values.
 */
package com.galneza.pay;

public class PayOrderUrl implements CardResponse {

	// 状态码 true false
	private boolean result;
	// 返回信息
	private String msg;
	// 流水号
	private String billNo;

	// 支付链接
	private String payUrl;

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	/**
	 * Stays false until setResult is called.
	 */
	public boolean getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMessage(String message) {
		setMsg(message);
	}

	public String getMessage() {
		return msg;
	}

	public boolean isResult() {
		return result;
	}

	public boolean isSuccess() {
		return result;
	}

	public String getUrl() {
		return payUrl;
	}

	public void setBillno(String billno) {
		setBillNo(billno);
	}

	/**
	 * @param billNo
	 *            the billNo to set
	 */
	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	/**
	 * @return the payUrl
	 */
	public String getPayUrl() {
		return payUrl;
	}

	/**
	 * @param payUrl
	 *            the payUrl to set
	 */
	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	@Override
	public String toString() {
		// super.toString() here is Object's form, the class name and hash code, so the output
		// repeats identity data.
		return "MoPay [result=" + result + ", msg=" + msg + ", billNo="
				+ billNo + ", payUrl=" + payUrl + ", getClass()=" + getClass()
				+ ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}

}
