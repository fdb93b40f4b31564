package com.galneza.user;

import java.util.List;

public class OrderPage extends Order {

	public List<com.galneza.user.OrderItem> items;

}
