package com.galneza.pay;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class BankItemSelectListener implements OnBankItemSelectedListener {

    final PaymentActivity activity;
	private final List bankItems;
 
    
    BankItemSelectListener(PaymentActivity paymentactivity,List l) {
        activity = paymentactivity;
        bankItems = l;
		
    }

    @Override
    public void onItemPick(AdapterView adapterview, View view, int i, long l) {
		Object obj = bankItems.get(i);
		String bankName = ((BankCard) obj).getBindId();
		
		activity.payWithBoundCard(bankName);
		
		activity.refreshView(PaymentActivity.getPayButtonId(activity));
        
    }
}
