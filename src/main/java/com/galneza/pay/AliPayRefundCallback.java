/*
 * Reports the outcome of PayManager.requestVnetonePay to the manager's handler: code 22 with the
 * response on success, 21 with the server's message on a reported failure, and 1 on a network
 * error or a null result.
 */
package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

class AliPayRefundCallback implements ApiRequestListener {
	final PayManager owner;

	AliPayRefundCallback(PayManager manager) {
		this.owner = manager;
	}

	@Override
	public void onError(int error) {
		PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}

	@Override
	public void onSuccess(Object obj) {
		if (obj != null) {
			AliPayMessage msg = (AliPayMessage) obj;
			if (msg.isSuccess() == true) {
				PayManager.sendMessage(22, obj, this.owner.handler);
			} else
				PayManager.sendMessage(21, msg.getMessage(), this.owner.handler);
		} else
			PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}

}
