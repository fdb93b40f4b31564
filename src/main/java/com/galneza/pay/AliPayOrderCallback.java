/*
 * Reports the outcome of PayManager.requestAppCoinsPay: code 33 with the response on success, 21
 * with the server's message on a reported failure, and 1 with a network-failure text on an error
 * or a null result.
 */
package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

class AliPayOrderCallback implements ApiRequestListener {
	final PayManager owner;

	AliPayOrderCallback(PayManager manager) {
		this.owner = manager;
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
				PayManager.sendMessage(33, obj, this.owner.handler);
			} else
				PayManager.sendMessage(21, payMsg.getMessage(), this.owner.handler);
		} else
			PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}
}
