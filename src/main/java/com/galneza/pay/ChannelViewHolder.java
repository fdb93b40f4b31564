/*
 * Caches a channel row's TextView so ChannelListAdapter can reuse recycled row views.
 */
package com.galneza.pay;

import android.widget.TextView;

class ChannelViewHolder {

	final ChannelListAdapter adapter;
	
	ChannelViewHolder(ChannelListAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView textView;
}
