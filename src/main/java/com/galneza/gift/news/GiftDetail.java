package com.galneza.gift.news;

public class GiftDetail extends GetListGift {

	public void setSubject(String subject) {
		setGiftName(subject);
	}
	public void setCardNum(String cardNum) {
		setCardNumber(cardNum);
	}

}
