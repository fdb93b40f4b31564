package com.galneza.pay;

import com.galneza.http.ApiRequestListener;
import com.galneza.user.StringResult;

class PayQueryListener implements ApiRequestListener {

	final PayManager owner;


	PayQueryListener(PayManager _paymanager) {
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
				PayManager.sendMessage(18, localStringResult.getMessage(), owner.handler);
			} else {
				PayManager.sendMessage(21, localStringResult.getMessage(), owner.handler);
			}
		} else {
			PayManager.sendMessage(1, "", owner.handler);
		}
	}
}
