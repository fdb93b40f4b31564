package com.galneza.user;

public class LoginResult extends LoginMessage {

	public void setSdkToken(String sdkToken) {
		setSdktoken(sdkToken);
	}

}
