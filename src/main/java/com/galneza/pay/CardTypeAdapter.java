/*
 * Binds PayChannel entries to rows showing each bank name. Text colour and background come from a
 * drawable id stored per position. Row views are inflated once and then recycled through a
 * CardTypeViewHolder kept as the view tag.
 */
package com.galneza.pay;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galneza.util.ResourceUtil;

import java.util.List;

class CardTypeAdapter extends BaseAdapter {

	/**
	 * getView casts each element to PayChannel, so any other type fails there.
	 */
	private List items;
	/**
	 * Keyed by row position, not by item, so the caller must keep it in step with items.
	 */
	private SparseIntArray drawableIds;
	private Context context;

	public CardTypeAdapter(Context context, List items,
			SparseIntArray drawableIds) {
		this.context = context;
		this.items = items;
		this.drawableIds = drawableIds;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed, so click handlers must look items up by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardTypeViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					ResourceUtil.getResourceId(context, "sjpay_value", "layout"), null);
			holder = new CardTypeViewHolder(this);
			holder.textView = (TextView) convertView
					.findViewById(ResourceUtil.getResourceId(context, "list_tv", "id"));
			convertView.setTag(holder);
		} else {
			holder = (CardTypeViewHolder) convertView.getTag();
		}
		holder.textView.setText(((PayChannel) (items.get(position)))
				.getBankName());
		// The sjcard_type id gets black text and any other id gets green. SparseIntArray.get
		// returns 0 for an absent key, so a position with no entry takes the green branch, and
		// setBackgroundResource(0) clears its background.
		if (drawableIds.get(position) == context.getResources().getIdentifier(
				"sjcard_type", "drawable", context.getPackageName())) {
			holder.textView
					.setTextColor(context.getResources().getColor(
							context.getResources().getIdentifier("sjblack",
									"color", context.getPackageName())));
			holder.textView
					.setBackgroundResource(drawableIds.get(position));
		} else {
			holder.textView
					.setTextColor(context.getResources().getColor(
							context.getResources().getIdentifier("sjgreen",
									"color", context.getPackageName())));
			holder.textView
					.setBackgroundResource(drawableIds.get(position));
		}
		return convertView;
	}
}
