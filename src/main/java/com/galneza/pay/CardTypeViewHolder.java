/*
 * Caches a card-type row's TextView so CardTypeAdapter skips findViewById when recycling.
 */
package com.galneza.pay;

import android.widget.TextView;

class CardTypeViewHolder {

	final CardTypeAdapter adapter;

	CardTypeViewHolder(CardTypeAdapter adapter) {
		this.adapter = adapter;
	}

	TextView textView;

}
