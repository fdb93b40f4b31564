/*
 * Turns the result of an API request into a numbered message sent to the owning PayManager's
 * handler: code 13 with the server text on success, 21 with it on a refusal, and 1 with a fixed
 * network-failure text on error or a null result.
 */
package com.galneza.pay;

import com.galneza.http.ApiRequestListener;
import com.galneza.user.StringResult;

class PayRequestCallback implements ApiRequestListener {
	final PayManager owner;

	PayRequestCallback(PayManager manager) {
		owner = manager;
	}

	@Override
	public void onError(int code) {
		PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", owner.handler);
	}

	@Override
	public void onSuccess(Object result) {
		if (result != null) {
			// Any non-null result is assumed to be a StringResult; another type would throw
			// ClassCastException here.
			StringResult sr = (StringResult) result;
			if (sr.isSuccess()) {
				PayManager.sendMessage(13, sr.getMessage(), owner.handler);
			} else {
				PayManager.sendMessage(21, sr.getMessage(), owner.handler);
			}
		} else {
			PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", owner.handler);
		}
	}
}
