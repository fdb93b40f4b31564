package com.galneza.pay;

import com.galneza.http.ApiRequestListener;

class AliPayChannelCallback implements ApiRequestListener {
	final PayManager owner;
	private final String payMode;

	AliPayChannelCallback(PayManager manager, String orderNo) {
		this.owner = manager;
		this.payMode = orderNo;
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
				if (this.payMode.equals("1")) {
					int i = 102;
					PayManager.sendMessage(i, obj, this.owner.handler);
				} else {
					int j = 34;
					PayManager.sendMessage(j, obj, this.owner.handler);
				}
			} else
				PayManager.sendMessage(21, payMsg.getMessage(), this.owner.handler);
		} else
			PayManager.sendMessage(1, "网络连接失败，请检查您的网络连接", this.owner.handler);
	}
}
