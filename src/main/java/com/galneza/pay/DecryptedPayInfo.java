package com.galneza.pay;

// 解密后的三段依次是 billno、agentid、tokenid
public class DecryptedPayInfo extends Wecharinfo {

	public void setMessage(String message) {
		setMsg(message);
	}
	public void setFirstField(String first) {
		setBillno(first);
	}
	public void setSecondField(String second) {
		setAgentid(second);
	}
	public void setThirdField(String third) {
		setTokenid(third);
	}

}
