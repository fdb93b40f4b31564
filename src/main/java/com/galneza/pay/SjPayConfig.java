package com.galneza.pay;

import java.util.List;

public class SjPayConfig {

	private boolean result;
	private String msg;
	private List<PayConfig> payList;

	public void setResult(boolean result) {
		this.result = result;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setPayList(List<PayConfig> payList) {
		this.payList = payList;
	}
	public boolean getResult() {
		return result;
	}
	public String getMsg() {
		return msg;
	}
	public List<PayConfig> getPayList() {
		return payList;
	}

}
