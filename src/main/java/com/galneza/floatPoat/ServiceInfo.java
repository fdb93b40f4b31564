package com.galneza.floatPoat;

import java.util.ArrayList;
import java.util.List;

public class ServiceInfo {

	private boolean result;
	private String message;
	private String webSite;
	private String phone;
	private String QQ;
	private String QQGroup;
	private String contex;
	private String linkType;
	private String bbsWebsite;
	private String serverWebsite;
	private List<Servsub> servsubs;

	public void setResult(boolean result) {
		this.result = result;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setQQ(String qQ) {
		QQ = qQ;
	}
	public void setQQGroup(String qQGroup) {
		QQGroup = qQGroup;
	}
	public void setContex(String contex) {
		this.contex = contex;
	}
	public void setContext(String context) {
		setContex(context);
	}
	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}
	public void setBbsWebsite(String bbsWebsite) {
		this.bbsWebsite = bbsWebsite;
	}
	public void setServerWebsite(String serverWebsite) {
		this.serverWebsite = serverWebsite;
	}
	public void setServsubs(List<Servsub> servsubs) {
		this.servsubs = servsubs;
	}
	public void setImages(List<ServiceImage> images) {
		setServsubs(new ArrayList<Servsub>(images));
	}

	public boolean getResult() {
		return result;
	}
	public String getWebSite() {
		return webSite;
	}
	public String getPhone() {
		return phone;
	}
	public String getQQ() {
		return QQ;
	}
	public String getQQGroup() {
		return QQGroup;
	}
	public String getLinkType() {
		return linkType;
	}
	public String getBbsWebsite() {
		return bbsWebsite;
	}
	public String getServerWebsite() {
		return serverWebsite;
	}
	public List<Servsub> getServsubs() {
		return servsubs;
	}

	public class Servsub {
		private String image;
		private String url;

		public void setImage(String image) {
			this.image = image;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getImage() {
			return image;
		}
		public String getUrl() {
			return url;
		}
	}

}
