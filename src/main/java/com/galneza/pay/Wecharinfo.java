package com.galneza.pay;

public class Wecharinfo extends CardInfo {

	public void setAgentid(String agentid) {
		setAgentId(agentid);
	}
	public void setTokenid(String tokenid) {
		setTokenId(tokenid);
	}

}
