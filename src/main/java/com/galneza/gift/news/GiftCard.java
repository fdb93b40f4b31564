package com.galneza.gift.news;

public class GiftCard extends GiftSaveCardBoxInfo {

	public void setSubject(String subject) {
		setGiftCardName(subject);
	}
	public void setContent(String content) {
		setGiftConent(content);
	}
	public void setCard(String card) {
		setGiftCardNumber(card);
	}
	public void setIcon(String icon) {
		setGiftIcon(icon);
	}

}
