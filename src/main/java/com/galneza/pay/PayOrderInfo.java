package com.galneza.pay;

/**
 * billno and url default to empty strings while message stays null until set. isSuccess and
 * getResult read the same flag.
 */
public class PayOrderInfo implements PayResponse {

	// 状态码 true false
	private boolean result;

	// 返回信息
	private String message;

	// 流水号
	private String billno = "";

	private String url = "";

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public boolean getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return result;
	}

	/**
	 * @param billno
	 *            the billno to set
	 */
	public void setBillno(String billno) {
		this.billno = billno;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "YeePayOnekeyPay [result=" + result + ", message=" + message
				+ ", billno=" + billno + ", url=" + url + "]";
	}

}
