package com.galneza.user;

public class BaseResult extends Vip {

	public void setMessage(String message) {
		setMsg(message);
	}

}
