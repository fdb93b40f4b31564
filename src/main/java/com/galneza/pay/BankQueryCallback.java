/*
 * Reports the outcome of PayManager.requestAlipayKey, reading the result as an OrderResponse: code
 * 42 with the response on success, 21 with the server's message otherwise, and 1 on a network
 * error or a null result.
 */
package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

class BankQueryCallback implements ApiRequestListener {
	final PayManager owner;

	BankQueryCallback(PayManager manager) {
		this.owner = manager;
	}

	@Override
	public void onError(int error) {
		PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}

	@Override
	public void onSuccess(Object obj) {
		if (obj != null) {
			OrderResponse orderMsg = (OrderResponse) obj;
			if (orderMsg.isSuccess() == true) {
				PayManager.sendMessage(42, obj, this.owner.handler);
			} else
				PayManager.sendMessage(21, orderMsg.getMessage(), this.owner.handler);
		} else {
			PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", this.owner.handler);
		}
	}
}
