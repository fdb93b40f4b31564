/*
 * When a bound bank card is picked, pays with that card's bind id and then refreshes the pay
 * button view.
 */
package com.galneza.pay;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class BankItemSelectListener implements OnBankItemSelectedListener {

    final PaymentActivity activity;
	private final List bankItems;
 
    
    BankItemSelectListener(PaymentActivity paymentactivity,List bankItems) {
        activity = paymentactivity;
        this.bankItems = bankItems;
		
    }

    @Override
    public void onItemPick(AdapterView parent, View view, int position, long id) {
		// Each element of bankItems must be a BankCard, and position must index this same list, or
		// the cast or the lookup fails.
		String bindId = ((BankCard) bankItems.get(position)).getBindId();
		
		activity.payWithBoundCard(bindId);
		
		activity.refreshView(PaymentActivity.getPayButtonId(activity));
        
    }
}
