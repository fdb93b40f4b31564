/*
 * Data holder for one payment option. It keeps its class name, type, class, selected money and
 * client flag as strings, plus a nested list of PayTwo entries. Its setters store values as given,
 * without checks.
 */
package com.galneza.pay;

import java.util.List;

public class PayOne {
	private String classname;
	private String paytype;
	private String payclass;
	private String selectmoney;
	private String clientflag;
	/**
	 * Nested PayTwo entries; null until setListtwo is called.
	 */
	private List<PayTwo> listtwo;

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

	public void setSelectmoney(String selectmoney) {
		this.selectmoney = selectmoney;
	}

	public String getClientflag() {
		return clientflag;
	}

	public void setClientflag(String clientflag) {
		this.clientflag = clientflag;
	}

	public List<PayTwo> getListtwo() {
		return listtwo;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through getListtwo.
	 */
	public void setListtwo(List<PayTwo> listtwo) {
		this.listtwo = listtwo;
	}

}
