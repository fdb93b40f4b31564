package com.galneza.user;

public class LoginMessage {

	private boolean result;
	private String message;
	private String timestamp;
	private String uid;
	private String userName;
	private String sign;
	private String token;
	private String sdktoken;
	private String verifySign;
	private int userType;

	public void setResult(boolean result) {
		this.result = result;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setSdktoken(String sdktoken) {
		this.sdktoken = sdktoken;
	}
	public void setVerifySign(String verifySign) {
		this.verifySign = verifySign;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}

	public boolean getResult() {
		return result;
	}
	public String getMessage() {
		return message;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public String getUid() {
		return uid;
	}
	public String getUserName() {
		return userName;
	}
	public String getSign() {
		return sign;
	}
	public String getToken() {
		return token;
	}
	public String getSdktoken() {
		return sdktoken;
	}
	public String getVerifySign() {
		return verifySign;
	}
	public int getUserType() {
		return userType;
	}

}
