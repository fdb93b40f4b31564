package com.galneza.floatPoat;

import android.os.Handler;
import android.os.Message;

class CustomerContactHandler extends Handler {
	final CustomerContactFragment fragment;

	CustomerContactHandler(CustomerContactFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		CustomerContactFragment.getProgressDialog(this.fragment).dismiss();

		switch (message.what) {
		default:
			break;
		case 0:
			CustomerContactFragment.setServiceInfo(this.fragment,
					(ServiceInfo2) message.obj);
			this.fragment.showServiceInfo(CustomerContactFragment.getServiceInfo(this.fragment));
			break;
		case 1:
			this.fragment.showMessage((String) message.obj);
			break;
		case 2:
			this.fragment.showMessage((String) message.obj);
		}
	}
}
