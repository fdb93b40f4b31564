package com.galneza.user;

public class Vip {

	private boolean result;
	private String msg;

	public void setResult(boolean result) {
		this.result = result;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public boolean isResult() {
		return result;
	}
	public String getMsg() {
		return msg;
	}

}
