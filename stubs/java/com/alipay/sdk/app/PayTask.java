/*
 * Stand-in for Alipay's SDK entry (com.alipay.sdk.app.PayTask): no cashier and no payment here. pay() answers as Alipay
 * does when the user leaves its cashier without paying (resultStatus 6001), unless a test sets answer; the order string
 * it was given is kept in lastOrder.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";
	public static String answer = UNPAID;
	public static String lastOrder;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		lastOrder = orderInfo;
		return answer;
	}
}
