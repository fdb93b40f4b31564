package com.galneza.pay;

// 自定义金额：单位、比例随金额一起交给 PaymentHandler(what=100)
public class OtherMoney extends PayRefreshInfo {

	public void setMoney(String money) {
		setAmount(money);
	}
	public void setUnit(String unit) {
		setHint(unit);
	}
	public void setRate(String rate) {
		setTip(rate);
	}

}
