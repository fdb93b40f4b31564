/*
 * Reports the outcome of PayManager.requestAlipayWap: code 29 with the response on success,
 * otherwise 21 with the server's message, or 1 on a network error or a null result.
 */
package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

class AliPayQueryCallback implements ApiRequestListener {
	final PayManager owner;

	AliPayQueryCallback(PayManager manager) {
		this.owner = manager;
	}

	@Override
	public void onError(int error) {
		PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}

	@Override
	public void onSuccess(Object obj) {
		if (obj != null) {
			AliPayMessage queryMsg = (AliPayMessage) obj;
			if (queryMsg.isSuccess() == true) {
				PayManager.sendMessage(29, obj, this.owner.handler);
				// Returning here stops the failure message below from also being posted.
				return;
			}
			PayManager.sendMessage(21, queryMsg.getMessage(), this.owner.handler);
		} else
			PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}
}
