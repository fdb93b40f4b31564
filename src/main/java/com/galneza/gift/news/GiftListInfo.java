package com.galneza.gift.news;

public class GiftListInfo {

	private String giftId;
	private String giftName;
	private String content;
	private String gameName;
	private String icon;
	private double remanentRate;

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}
	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setRemanentRate(double remanentRate) {
		this.remanentRate = remanentRate;
	}

	public String getGiftId() {
		return giftId;
	}
	public String getGiftName() {
		return giftName;
	}
	public String getContent() {
		return content;
	}
	public String getIcon() {
		return icon;
	}
	public double getRemanentRate() {
		return remanentRate;
	}

}
