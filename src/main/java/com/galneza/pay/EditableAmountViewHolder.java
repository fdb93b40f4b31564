/*
 * Caches both row widgets. getView shows one and hides the other, and AmountTextWatcher2 restyles
 * amountInput.
 */
package com.galneza.pay;

import android.widget.EditText;
import android.widget.TextView;

class EditableAmountViewHolder {

	final EditableAmountAdapter adapter;

	EditableAmountViewHolder(EditableAmountAdapter adapter) {
		this.adapter = adapter;
	}

	TextView textView;

	EditText amountInput;

}
