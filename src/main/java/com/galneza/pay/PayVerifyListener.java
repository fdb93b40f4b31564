package com.galneza.pay;

import com.galneza.http.ApiRequestListener;
import com.galneza.user.StringResult;

class PayVerifyListener implements ApiRequestListener {

	final PayManager owner;


	PayVerifyListener(PayManager _paymanager) {
		owner = _paymanager;
	}

	@Override
	public void onError(int paramInt) {
		PayManager.sendMessage(1, "", owner.handler);
	}

	@Override
	public void onSuccess(Object paramObject) {
		if (paramObject != null) {
			StringResult localStringResult = (StringResult) paramObject;
			if (localStringResult.isSuccess()) {
				PayManager.sendMessage(13, localStringResult.getMessage(), owner.handler);
			} else {
				PayManager.sendMessage(21, localStringResult.getMessage(), owner.handler);
			}
		} else {
			PayManager.sendMessage(1, "", owner.handler);
		}
	}
}
