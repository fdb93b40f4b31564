package com.galneza.gift.news;

public class NewsDetail extends GiftNewsContentInfo {

	public void setSubject(String subject) {
		setNewsTitle(subject);
	}

}
