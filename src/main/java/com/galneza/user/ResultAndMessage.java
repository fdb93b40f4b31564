package com.galneza.user;

import java.util.List;

public class ResultAndMessage {

	private boolean result;
	private String message;
	private String data;
	private List<String> datas;

	public void setResult(boolean result) {
		this.result = result;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setDatas(List<String> datas) {
		this.datas = datas;
	}

	public boolean getResult() {
		return result;
	}
	public String getMessage() {
		return message;
	}
	public String getData() {
		return data;
	}
	public List<String> getDatas() {
		return datas;
	}

}
