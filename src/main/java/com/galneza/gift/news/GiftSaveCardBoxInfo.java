package com.galneza.gift.news;

public class GiftSaveCardBoxInfo {

	private String giftCardName;
	private String giftConent;
	private String giftCardNumber;
	private String giftIcon;

	public void setGiftCardName(String giftCardName) {
		this.giftCardName = giftCardName;
	}
	public void setGiftConent(String giftConent) {
		this.giftConent = giftConent;
	}
	public void setGiftCardNumber(String giftCardNumber) {
		this.giftCardNumber = giftCardNumber;
	}
	public void setGiftIcon(String giftIcon) {
		this.giftIcon = giftIcon;
	}

	public String getGiftCardName() {
		return giftCardName;
	}
	public String getGiftConent() {
		return giftConent;
	}
	public String getGiftCardNumber() {
		return giftCardNumber;
	}
	public String getGiftIcon() {
		return giftIcon;
	}

}
