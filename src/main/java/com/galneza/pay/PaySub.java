/*
 * Holds the settings of one payment option: display drawables, the class and method names to call,
 * merchant flag, amount text, unit, rate and remark. Only setSelectmoney does more than store a
 * value, parsing the comma-separated amounts into moneyList.
 */
package com.galneza.pay;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaySub {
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
	/**
	 * Public and filled only by setSelectmoney, so callers may read or change it directly.
	 */
	public List<Integer> moneyList = new ArrayList<Integer>();
	private String clientflag;//商户标识
	private int drawable;
	/**
	 * Kept apart from the String field isFixMoney below; setIsFixMoney is overloaded, and
	 * isIsFixMoney reads this one while getIsFixMoney reads the String.
	 */
	private boolean IsFixMoney;//设置是否固定金额
	private String Remark;
	private String isFixMoney;
	private String unit;
	private String rate;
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
	//将逗号分隔的String转为List<Integer>类型
	public void setSelectmoney(String selectmoney) {
		this.selectmoney = selectmoney;
		// A null or empty string leaves moneyList untouched, while the raw text is still stored
		// above.
		if (!TextUtils.isEmpty(selectmoney)) {
			// Each call appends to what is already in the list, so the same text set twice gives
			// each amount twice.
			List<String> list = Arrays.asList(selectmoney.split(","));
			for (String str : list) {
				try {
					// Each part is trimmed before parsing, and a part that is not an integer is
					// skipped after its stack trace is printed; " 10, 20,abc" adds 10 and 20.
					moneyList.add(Integer.parseInt(str.trim()));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}
	public List<Integer> getMoneyList() {
		return moneyList;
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
	public boolean isIsFixMoney() {
		return IsFixMoney;
	}
	public void setIsFixMoney(boolean isFixMoney) {
		this.IsFixMoney = isFixMoney;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		this.Remark = remark;
	}
	public String getIsFixMoney() {
		return isFixMoney;
	}
	public void setIsFixMoney(String isFixMoney) {
		this.isFixMoney = isFixMoney;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	
}
