package com.lanvelor.fnsdk.core.entity;

public class SsjjFNProduct {
	public String uid;
	public String productName;
	public String productDesc;
	public String price;
	public String productCount;
	public String productId;
	public String coinName;
	public String callbackInfo;
	public String serverId;
	public String roleName;
	public String roleId;
	public String level;
	public int rate;

	public SsjjFNProduct() {
	}

	public SsjjFNProduct(SsjjFNProduct p) {
		uid = p.uid;
		productName = p.productName;
		productDesc = p.productDesc;
		price = p.price;
		productCount = p.productCount;
		productId = p.productId;
		coinName = p.coinName;
		callbackInfo = p.callbackInfo;
		serverId = p.serverId;
		roleName = p.roleName;
		roleId = p.roleId;
		level = p.level;
		rate = p.rate;
	}

	@Override
	public String toString() {
		return "SsjjFNProduct [uid=" + uid + ", productName=" + productName + ", productDesc=" + productDesc + ", price=" + price
				+ ", productCount=" + productCount + ", productId=" + productId + ", coinName=" + coinName + ", callbackInfo="
				+ callbackInfo + ", serverId=" + serverId + ", roleName=" + roleName + ", roleId=" + roleId + ", level=" + level
				+ ", rate=" + rate + "]";
	}
}
