package com.galneza.pay;

public class PaySubChannel extends PaySub {

	public void setClassName(String className) {
		setClassname(className);
	}
	public void setPayType(String payType) {
		setPaytype(payType);
	}
	public void setPayClass(String payClass) {
		setPayclass(payClass);
	}
	public void setSelectMoney(String selectMoney) {
		setSelectmoney(selectMoney);
	}
	public void setClientFlag(String clientFlag) {
		setClientflag(clientFlag);
	}

}
