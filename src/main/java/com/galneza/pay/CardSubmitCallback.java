/*
 * Reports the outcome of PayManager.requestMo9Pay, reading the result as a CardResponse: code 26
 * on success, 21 with the server's message on failure, and 1 on a network error or a null result.
 */
package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

class CardSubmitCallback implements ApiRequestListener {
	final PayManager owner;

	CardSubmitCallback(PayManager manager) {
		this.owner = manager;
	}

	@Override
	public void onError(int error) {
		PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}

	@Override
	public void onSuccess(Object obj) {
		if (obj != null) {
			CardResponse response = (CardResponse) obj;
			if (response.isSuccess() == true) {
				PayManager.sendMessage(26, obj, this.owner.handler);
			} else
				PayManager.sendMessage(21, response.getMessage(), this.owner.handler);
		} else
			PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}
}
