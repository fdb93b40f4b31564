/*
 * Reports the pay-config result from PayManager.requestPayConfig. Any non-null result goes on as
 * code 12 without a success-flag check, and network failure uses its own code 11 instead of 1.
 */
package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

class BalanceCallback implements ApiRequestListener {
	final PayManager owner;

	BalanceCallback(PayManager manager) {
		this.owner = manager;
	}

	@Override
	public void onError(int error) {
		PayManager.sendMessage(11, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}

	@Override
	public void onSuccess(Object result) {
		if (result != null) {
			PayManager.sendMessage(12, result, this.owner.handler);
		} else
			PayManager.sendMessage(11, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}

}
