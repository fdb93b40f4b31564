/*
 * Reports the outcome of PayManager.requestAlipay: code 20 with the response on success, 21 with
 * the server's message on a reported failure, and 1 with a network-failure text on an error or a
 * null result.
 */
package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

class CardPayCallback implements ApiRequestListener {
	final PayManager owner;

	CardPayCallback(PayManager manager) {
		this.owner = manager;
	}

	@Override
	public void onError(int error) {
		PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}

	@Override
	public void onSuccess(Object obj) {
		if (obj != null) {
			AliPayMessage info = (AliPayMessage) obj;
			if (info.isSuccess() == true) {
				PayManager.sendMessage(20, obj, this.owner.handler);
			} else
				PayManager.sendMessage(21, info.getMessage(), this.owner.handler);
		} else
			PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}
}
