package com.galneza.user;

public class OrderItem extends Order.OrderItem {

	// 同时记入 orderList，两个解析器的结果给同一界面用
	public OrderItem(OrderPage page) {
		page.super();
		page.orderList.add(this);
	}

}
