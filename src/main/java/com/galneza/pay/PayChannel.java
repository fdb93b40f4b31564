/*
 * Holds one pay channel's settings on top of PayConfig: display name and icon, amount limits, hint
 * and tip text, card details, and a list of integer pay type ids parsed from a comma-separated
 * string. A few methods forward to inherited PayConfig members under other names, so code that
 * casts to PayChannelItem or PayChannelDetail, as the click listeners do, reads those inherited
 * values.
 */
package com.galneza.pay;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PayChannel extends PayConfig implements PayChannelItem, PayChannelDetail {

	private String bankName;
	private String cardNo;
	private String cardType;
	/**
	 * Public and filled by setPayTypeIds; each call appends, so calling it twice keeps the ids
	 * from both calls.
	 */
	public List items = new ArrayList();
	private int minAmount;
	private String payName;
	private String payIcon;
	private String payTypeIds;
	private String tip;
	private String hint;
	private int maxAmount;
	private int sortOrder;
	/**
	 * Starts true; only setEnabled changes it.
	 */
	private boolean enabled = true;
	
	public int getMinAmount() {
		return minAmount;
	}
	public void setMinAmount(int minAmount) {
		this.minAmount = minAmount;
	}
	public void setBankName(String bankName){
		this.bankName = bankName;
	}
	public void setEnabled(boolean enabled){
		this.enabled = enabled;
	}
	public int getMaxAmount() {
		return maxAmount;
	}
	public void setMaxAmount(int maxAmount) {
		this.maxAmount = maxAmount;
	}
	public void setCardNo(String cardNo){
		this.cardNo = cardNo;
	}
	public String getBankName(){
		return bankName;
	}
	public void setSortOrder(int sortOrder){
		this.sortOrder = sortOrder;
	}
	public void setCardType(String cardType){
		this.cardType = cardType;
	}
	public List getItems() {
		return items;
	}
	
	// comma-separated ids, parsed into items
	public void setPayTypeIds(String payTypeIds) {
		this.payTypeIds = payTypeIds;
		if (!TextUtils.isEmpty(payTypeIds)) {
			for (String typeId : payTypeIds.split(",")) {
				try {
					items.add(Integer.parseInt(typeId.trim()));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}
	public String getPayName() {
		return payName;
	}
	public void setPayName(String payName) {
		this.payName = payName;
	}
	public String getPayIcon() {
		return payIcon;
	}
	public void setPayIcon(String payIcon) {
		this.payIcon = payIcon;
	}


	
	public String getHint() {
		return hint;
	}
	public void setHint(String hint) {
		this.hint = hint;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public void setIsFixMoney(String isFixMoney) {
		setIsfixMoney(isFixMoney);
	}
	public void setSubChannels(ArrayList<PaySubChannel> subChannels) {
		// The sub channel list is copied into a new ArrayList of PaySub, so the caller's own list
		// is not the one handed to setPaySubs.
		setPaySubs(new ArrayList<PaySub>(subChannels));
	}
	/**
	 * The type code is PayConfig's paytype value; PayChannelItemClickListener compares it with
	 * strings such as "online" and "sms".
	 */
	public String getTypeCode() {
		return getPaytype();
	}

}
