/*
 * Holds one news article's HTML body and title, both starting as empty strings; toString prints
 * both for logging.
 */
package com.galneza.gift.news;

public class GiftNewsContentInfo {

	String html = "";
	String newsTitle = "";

	public void setHtml(String html){
		this.html = html;
	}

	public String getHtml() {
		return html;
	}

	public void setNewsTitle(String newsTitle){
		this.newsTitle = newsTitle;
	}

	public String getNewTitle(){
		return newsTitle;
	}
	@Override
	public String toString(){

		return "GiftNewsContentInfo [ html = " + html + ", newsTitle = " + newsTitle + " ]" ;

	}
}
