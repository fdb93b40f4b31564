/*
 * Turns each edit of the custom amount field into a refresh request for the adapter's handler,
 * then restyles the field as selected. EditableAmountAdapter attaches one watcher per inflated row
 * and binds it to that row's holder, so a recycled row keeps its watcher.
 */
package com.galneza.pay;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher2 implements TextWatcher {

	final EditableAmountAdapter adapter;
	private final EditableAmountViewHolder holder;

	AmountTextWatcher2(EditableAmountAdapter adapter,
			EditableAmountViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			// The parse only filters input. Empty, non-numeric or out-of-int-range text throws,
			// and the catch skips everything below. Text that parses is sent unchanged, so "050"
			// goes out as "050".
			Integer.parseInt(s.toString());
			Message m = adapter.handler.obtainMessage();
			m.what = 100;
			PayRefreshInfo refresh = new PayRefreshInfo();
			refresh.setAmount(s.toString());
			refresh.setOrderNo(adapter.orderNo);
			refresh.setPayType(adapter.payType);
			m.obj = refresh;
			adapter.handler.sendMessage(m);
			holder.amountInput.setTextColor(adapter.context.getResources().getColor(adapter.context.getResources().getIdentifier("sjgreen",
									"color",adapter.context.getPackageName())));
			holder.amountInput.setBackgroundResource(adapter.context.getResources()
							.getIdentifier("sjcard_type_click","drawable",adapter.context.getPackageName()));
		} catch (Exception e) {

		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
