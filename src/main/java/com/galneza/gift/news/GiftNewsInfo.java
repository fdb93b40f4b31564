package com.galneza.gift.news;

public class GiftNewsInfo {

	private String id;
	private String title;
	private String createDate;
	private String content;
	private String detailUrl;

	public void setId(String id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getContent() {
		return content;
	}

}
