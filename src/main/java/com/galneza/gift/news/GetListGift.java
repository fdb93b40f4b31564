package com.galneza.gift.news;

public class GetListGift {

	private boolean result;
	private String giftName;
	private String cardNumber;
	private String html;

	public void setResult(boolean result) {
		this.result = result;
	}
	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public void setHtml(String html) {
		this.html = html;
	}

	public boolean getResult() {
		return result;
	}
	public String getGiftName() {
		return giftName;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public String getHtml() {
		return html;
	}

}
