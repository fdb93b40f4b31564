package com.dordavex.rh.bean;

// 与 galneza 的登录结果同一模型，rh 读 isResult()
public class LoginMessage extends com.galneza.user.LoginMessage {

	public boolean isResult() {
		return getResult();
	}

}
