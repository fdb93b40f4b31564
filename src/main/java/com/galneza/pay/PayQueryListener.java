/*
 * Turns a query API reply into a message on the PayManager handler: 18 with the reply text on
 * success, 21 with it on failure, and 1 with an empty string on an error or a null reply.
 */
package com.galneza.pay;

import com.galneza.http.ApiRequestListener;
import com.galneza.user.StringResult;

class PayQueryListener implements ApiRequestListener {

	final PayManager owner;


	PayQueryListener(PayManager manager) {
		owner = manager;
	}

	@Override
	public void onError(int error) {
		PayManager.sendMessage(1, "", owner.handler);
	}

	@Override
	public void onSuccess(Object result) {
		if (result != null) {
			// The cast requires any non-null reply to be a StringResult.
			StringResult stringResult = (StringResult) result;
			if (stringResult.isSuccess()) {
				PayManager.sendMessage(18, stringResult.getMessage(), owner.handler);
			} else {
				PayManager.sendMessage(21, stringResult.getMessage(), owner.handler);
			}
		} else {
			PayManager.sendMessage(1, "", owner.handler);
		}
	}
}
