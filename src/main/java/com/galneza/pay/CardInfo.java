package com.galneza.pay;

/**
 * isResult, getResult and isSuccess all read the same flag, and getMessage returns the same text
 * as getMsg.
 */
public class CardInfo implements OrderResponse {

	// 状态码 true false
	private boolean result;
	// 返回信息
	private String msg;
	// 流水号
	private String billno;

	// 绑定ID
	private String tokenId;

	// 商户应用编号
	private String agentId;

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public boolean getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isResult() {
		return result;
	}

	public boolean isSuccess() {
		return result;
	}

	public String getMessage() {
		return msg;
	}

	// 解密的三段：流水号、商户编号、token(GetAlipayKey 时为支付宝的三项密钥)
	public String getCode() {
		return billno;
	}

	/**
	 * getName returns agentId and getDesc returns tokenId, so callers using the generic names read
	 * these fields.
	 */
	public String getName() {
		return agentId;
	}

	public String getDesc() {
		return tokenId;
	}

	/**
	 * @param billno
	 *            the billno to set
	 */
	public void setBillno(String billno) {
		this.billno = billno;
	}

	/**
	 * @return the billno
	 */
	public String getBillno() {
		return billno;
	}

	/**
	 * @param tokenId
	 *            the tokenid to set
	 */
	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	/**
	 * @return the tokenid
	 */
	public String getTokenId() {
		return tokenId;
	}

	/**
	 * @param agentId
	 *            the agentid to set
	 */
	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	/**
	 * @return the agentid
	 */
	public String getAgentId() {
		return agentId;
	}

	@Override
	public String toString() {
		return "Wecharinfo [result=" + result + ", msg=" + msg + ", billno="
				+ billno + ", tokenid=" + tokenId + ", agentid=" + agentId
				+ "]";
	}

}
