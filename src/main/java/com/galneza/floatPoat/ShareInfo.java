package com.galneza.floatPoat;

public class ShareInfo {

	private String msg;
	private String sharecontent;

	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setMessage(String message) {
		setMsg(message);
	}
	public void setSharecontent(String sharecontent) {
		this.sharecontent = sharecontent;
	}
	public void setShareContent(String shareContent) {
		setSharecontent(shareContent);
	}

	public String getSharecontent() {
		return sharecontent;
	}

}
