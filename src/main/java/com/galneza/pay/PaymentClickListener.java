package com.galneza.pay;

import android.view.View;

class PaymentClickListener implements OnViewClickListener {

    final PaymentActivity activity;

    PaymentClickListener(PaymentActivity paymentactivity) {
        activity = paymentactivity;
		
    }

    @Override
    public void onClick(View view) {
		
    	if(view.getId() == activity.getResources().getIdentifier("turnToWeb", "", activity.getPackageName())){
			activity.prepareWebPay();
			activity.refreshView(PaymentActivity.getWebViewId(activity));
		}else if(view.getId() == activity.getResources().getIdentifier("yeepaylistbutton", "", activity.getPackageName())){
			
			PaymentActivity.getBankDialog(activity).dismiss();
			PaymentActivity.getPayButton(activity).setClickable(true);
		}
    }
}
