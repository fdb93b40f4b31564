package com.galneza.user;

public class InitMessage {

	private boolean result;
	private String message;
	private String phone;
	private String QQ;
	private String uid;
	private String userName;
	private String passwd;
	private boolean clientFloat;
	private boolean userFloat;
	private boolean serviceFloat;
	private boolean giftFloat;
	private boolean moregameFloat;
	public boolean boxFloat;
	private boolean installApp;
	private String appNoticeDays;

	public boolean getResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getQQ() {
		return QQ;
	}
	public void setQQ(String qQ) {
		QQ = qQ;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPasswd() {
		return passwd;
	}
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
	public boolean isClientFloat() {
		return clientFloat;
	}
	public void setClientFloat(boolean clientFloat) {
		this.clientFloat = clientFloat;
	}
	public boolean isUserFloat() {
		return userFloat;
	}
	public void setUserFloat(boolean userFloat) {
		this.userFloat = userFloat;
	}
	public boolean isServiceFloat() {
		return serviceFloat;
	}
	public void setServiceFloat(boolean serviceFloat) {
		this.serviceFloat = serviceFloat;
	}
	public boolean isGiftFloat() {
		return giftFloat;
	}
	public void setGiftFloat(boolean giftFloat) {
		this.giftFloat = giftFloat;
	}
	public boolean isMoregameFloat() {
		return moregameFloat;
	}
	public void setMoregameFloat(boolean moregameFloat) {
		this.moregameFloat = moregameFloat;
	}
	public boolean isInstallApp() {
		return installApp;
	}
	public void setInstallApp(boolean installApp) {
		this.installApp = installApp;
	}
	public void setAppNoticeDays(String appNoticeDays) {
		this.appNoticeDays = appNoticeDays;
	}

}
