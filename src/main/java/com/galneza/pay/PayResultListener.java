/*
 * Forwards pay SDK results to the activity's handler as message 25 carrying the second string
 * argument. Codes 100 to 104 and 109 are all forwarded alike; any other code sends nothing.
 */
package com.galneza.pay;

import com.vsofo.vpaysmszf.IPayResultCallback;

class PayResultListener implements IPayResultCallback {

    final PaymentActivity activity;

    PayResultListener(PaymentActivity paymentactivity) {
        activity = paymentactivity;
		
    }

    @Override
    public void onPayResult(int payResult, String s, String message) {
		// The third argument, message, is never forwarded; only s reaches the handler.
		switch (payResult) {
		case 100:
			PayManager.sendMessage(25, s,
					PaymentActivity.getHandler(activity));
			break;
		case 101:
			PayManager.sendMessage(25, s,
					PaymentActivity.getHandler(activity));
			break;
		case 103:
			PayManager.sendMessage(25, s,
					PaymentActivity.getHandler(activity));
			break;
		case 109:
		case 102:
			PayManager.sendMessage(25,
					s, PaymentActivity.getHandler(activity));
			break;
		case 104:
			PayManager.sendMessage(25, s,
					PaymentActivity.getHandler(activity));
			break;
		default:
			break;
		}		
    }


}
