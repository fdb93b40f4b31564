/*
 * Copies each edit of the amount field into the activity's stored amount. It then refreshes the
 * amount hint from unit and rate when the activity is not two-step, or is in card or fixed-amount
 * mode.
 */
package com.galneza.pay;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {

    final PaymentActivity activity;
    AmountTextWatcher(PaymentActivity paymentactivity) {
        activity = paymentactivity;
		
    }

    @Override
    public void afterTextChanged(Editable editable) {
    	
    	// Runs after every change, so the stored amount mirrors the field text, including an empty
    	// field.
    	PaymentActivity.setAmount(activity,PaymentActivity.getAmountInput(activity).getText().toString());
    	
		if(!PaymentActivity.isTwoStep(activity) || PaymentActivity.isCardMode(activity) || PaymentActivity.isFixedAmount(activity)){
			if(!PaymentActivity.getRate(activity).equals("") )
			if(PaymentActivity.getRate(activity) != null ){
				// An empty amount leaves the previous hint in place.
				if(!PaymentActivity.getAmount(activity).equals("") )
				{
					PaymentActivity.updateAmountHint(activity,PaymentActivity.getUnit(activity),PaymentActivity.getRate(activity));	
				}			
			}
		}
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
