package com.galneza.pay;

import java.util.List;

public class PayConfig extends PayOne {

	private String isfixMoney;
	private String unit;
	private String rate;
	private String isClose;
	private List<PaySub> paySubs;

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
	public void setIsfixMoney(String isfixMoney) {
		this.isfixMoney = isfixMoney;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public void setIsClose(String isClose) {
		this.isClose = isClose;
	}
	public void setPaySubs(List<PaySub> paySubs) {
		this.paySubs = paySubs;
	}
	public String getIsfixMoney() {
		return isfixMoney;
	}
	public String getUnit() {
		return unit;
	}
	public String getRate() {
		return rate;
	}
	public String getIsClose() {
		return isClose;
	}
	public List<PaySub> getPaySubs() {
		return paySubs;
	}

}
