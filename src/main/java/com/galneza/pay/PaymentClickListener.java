/*
 * Dispatches clicks by resolving view ids by resource name at run time: "turnToWeb" prepares web
 * pay and refreshes the pay button, and the bank list button closes the bank dialog and makes the
 * pay button clickable again.
 */
package com.galneza.pay;

import android.view.View;

class PaymentClickListener implements OnViewClickListener {

    final PaymentActivity activity;

    PaymentClickListener(PaymentActivity paymentactivity) {
        activity = paymentactivity;
		
    }

    @Override
    public void onViewClick(View view) {
		
    	// Any other view id falls through both tests and does nothing.
    	if(view.getId() == activity.getResources().getIdentifier("turnToWeb", "id", activity.getPackageName())){
			activity.prepareWebPay();
			activity.refreshView(PaymentActivity.getPayButtonId(activity));
		}else if(view.getId() == activity.getResources().getIdentifier("yeepaylistbutton", "id", activity.getPackageName())){
			
			PaymentActivity.getBankDialog(activity).dismiss();
			PaymentActivity.getPayButton(activity).setClickable(true);
		}
    }
}
