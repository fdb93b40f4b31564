package com.galneza.user;

public class StringResult extends ResultAndMessage {

	public boolean isSuccess() {
		return getResult();
	}

}
