package com.galneza.pay;

class PayByCardCallback extends PayRequestCallback {

	PayByCardCallback(PayManager manager) {
		super(manager);
	}

}
