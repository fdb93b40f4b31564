/*
 * Reports the outcome of PayManager.requestGiveAppMoney and picks the success code from the type
 * string the request was made with. Failures use the same codes as the sibling callbacks: 21 with
 * the server's message, or 1 with a network-failure text.
 */
package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

class AliPayChannelCallback implements ApiRequestListener {
	final PayManager owner;
	private final String type;

	AliPayChannelCallback(PayManager manager, String type) {
		this.owner = manager;
		this.type = type;
	}

	@Override
	public void onError(int error) {
		PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}

	@Override
	public void onSuccess(Object obj) {
		if (obj != null) {
			AliPayMessage payMsg = (AliPayMessage) obj;
			if (payMsg.isSuccess() == true) {
				// Type "1" posts code 102, and any other type, including an empty one, posts 34. A
				// null type would throw a NullPointerException here.
				if (this.type.equals("1")) {
					PayManager.sendMessage(102, obj, this.owner.handler);
				} else {
					PayManager.sendMessage(34, obj, this.owner.handler);
				}
			} else
				PayManager.sendMessage(21, payMsg.getMessage(), this.owner.handler);
		} else
			PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}
}
