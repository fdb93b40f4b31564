/*
 * Holds the settings of one payment option as plain values: drawables, background flag, class and
 * method names, amount text and merchant flag. Unlike PaySub, it keeps the amount list only as raw
 * text and has no parsed list, remark, unit or rate.
 */
package com.galneza.pay;

public class PayTwo {
	private int onClickDrawable;
	private int noOnClickDrawable;
	/**
	 * Starts as true until set otherwise.
	 */
	private boolean backgroud = true;
	private String classname;//需要调用的类名
	private String paytype;//支付类型
	private String payclass;//支付方法
	private String selectmoney;//支付金额列表
	private String clientflag;//商户标识
	private int drawable;
	public int getOnClickDrawable() {
		return onClickDrawable;
	}
	public void setOnClickDrawable(int onClickDrawable) {
		this.onClickDrawable = onClickDrawable;
	}
	public int getNoOnClickDrawable() {
		return noOnClickDrawable;
	}
	public void setNoOnClickDrawable(int noOnClickDrawable) {
		this.noOnClickDrawable = noOnClickDrawable;
	}
	public boolean isBackgroud() {
		return backgroud;
	}
	public void setBackgroud(boolean backgroud) {
		this.backgroud = backgroud;
	}
	public String getClassname() {
		return classname;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public String getPaytype() {
		return paytype;
	}
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	public String getPayclass() {
		return payclass;
	}
	public void setPayclass(String payclass) {
		this.payclass = payclass;
	}
	public String getSelectmoney() {
		return selectmoney;
	}
	/**
	 * Stored as given, with no split into amounts.
	 */
	public void setSelectmoney(String selectmoney) {
		this.selectmoney = selectmoney;
	}
	public String getClientflag() {
		return clientflag;
	}
	public void setClientflag(String clientflag) {
		this.clientflag = clientflag;
	}
	public int getDrawable() {
		return drawable;
	}
	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}

}
