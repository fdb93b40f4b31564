/*
 * Applies an amount picked from the amount dialog. It stores the chosen option as the amount,
 * refreshes the hint from unit and rate, closes the dialog, and copies the amount into the input
 * field under the usual mode test.
 */
package com.galneza.pay;

import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener implements OnDialogItemSelectedListener {

    final PaymentActivity activity;
 
    
    DialogItemClickListener(PaymentActivity paymentactivity) {
        activity = paymentactivity;
		
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The option list is cast per entry to String, so every option must be a string.
		PaymentActivity.setAmount(activity,(String) PaymentActivity.getAmountOptions(activity).get(position));
		PaymentActivity.updateAmountHint(activity, PaymentActivity.getUnit(activity), PaymentActivity.getRate(activity));
			
        PaymentActivity.getAmountDialog(activity).dismiss();
        if ((!PaymentActivity.isTwoStep(activity)) || (PaymentActivity.isCardMode(activity))
				|| (PaymentActivity.isFixedAmount(activity)))
		{
        	PaymentActivity.getAmountInput(activity).setText(PaymentActivity.getAmount(activity));
		}
    }
}
