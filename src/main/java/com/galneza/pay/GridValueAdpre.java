/*
 * Grid adapter for amount choices that reads the labels by position from a SparseArray. It can
 * also hold an extra "Edit" cell that shows a numeric EditText for a custom amount. Preset cells
 * are styled from colorArray: the "sjcard_type" drawable gives black text, and any other id gives
 * green text and sets selectable. While selectable is true, the Edit cell is drawn in the black
 * "sjcard_type" style. Typing a whole number into the Edit field sends a message with what 100 to
 * the handler. That message carries an OtherMoney holding the text, rate and unit, and the typed
 * number turns the field green.
 */
package com.galneza.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.galneza.config.AppConfig;

class GridValueAdpre extends BaseAdapter {
	private SparseArray<String> list;
	private SparseIntArray colorArray;
	private Context context;
	private Handler handler;
	private String unit;
	private String rate;
	/**
	 * Only setSelectable or drawing a green preset cell changes this, so once true it stays true
	 * until setSelectable(false).
	 */
	public boolean selectable = false;

	public GridValueAdpre(Context context, SparseArray<String> list,
			SparseIntArray colorArray, Handler handler, String unit, String rate) {
		super();
		this.context = context;
		this.colorArray = colorArray;
		this.handler = handler;
		this.unit = unit;
		this.rate = rate;
		if (list != null) {
			if (PaymentActivity.isOtherMoney) {
				int editIndex = list.indexOfValue("Edit");
				if (editIndex == -1) {
					// The new key is the current size, so with keys 0..3 "Edit" lands at key 4,
					// the last position; this changes the caller's array itself.
					list.append(list.size(), "Edit");
				}
			}

		}
		this.list = list;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	@Override
	public int getCount() {
		// getView looks labels up by key, so count and lookups agree only when keys run 0..size-1.
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					AppConfig.resourceId(context, "sjpay_value", "layout"),
					null);
			item = new Item();
			item.list_tv = (TextView) convertView.findViewById(AppConfig.resourceId(
					context, "list_tv", "id"));
			item.eText = (EditText) convertView.findViewById(AppConfig.resourceId(
					context, "edit_able_amount", "id"));
			// The watcher is attached once per inflated view, so on recycled views it keeps
			// updating this same holder.
			final Item holder = item;
			item.eText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					try {
						// Parsing serves only as a check: empty, non-numeric or out-of-int-range
						// text throws, is swallowed, and sends nothing; "50" goes through.
						Integer.parseInt(s.toString());
						Message msg = handler.obtainMessage();
						msg.what = 100;
						OtherMoney otherMoney = new OtherMoney();
						otherMoney.setMoney(s.toString());
						otherMoney.setRate(rate);
						otherMoney.setUnit(unit);
						msg.obj = otherMoney;
						handler.sendMessage(msg);

						holder.eText.setTextColor(context.getResources()
								.getColor(
										context.getResources()
												.getIdentifier(
														"sjgreen",
														"color",
														context.getPackageName())));
						holder.eText.setBackgroundResource(context.getResources()
								.getIdentifier("sjcard_type_click", "drawable",
										context.getPackageName()));
					} catch (Exception e) {
					}
				}
			});
			convertView.setTag(item);
		} else {
			item = (Item) convertView.getTag();
		}
		if (list.get(position).equals("Edit")) {
			item.list_tv.setVisibility(View.GONE);
			item.eText.setVisibility(View.VISIBLE);
			// When selectable is false the field keeps its last style, e.g. the green set by the
			// watcher.
			if (selectable) {
				item.eText.setTextColor(context.getResources().getColor(
						context.getResources().getIdentifier("sjblack",
								"color", context.getPackageName())));
				item.eText.setBackgroundResource(context.getResources()
						.getIdentifier("sjcard_type", "drawable",
								context.getPackageName()));

			}

		} else {
			item.list_tv.setVisibility(View.VISIBLE);
			item.eText.setVisibility(View.GONE);
			item.list_tv.setText(list.get(position));
			if (colorArray.get(position) == context.getResources().getIdentifier(
					"sjcard_type", "drawable", context.getPackageName())) {
				item.list_tv.setTextColor(context.getResources().getColor(
						context.getResources().getIdentifier("sjblack",
								"color", context.getPackageName())));
				item.list_tv.setBackgroundResource(colorArray.get(position));
			} else {
				// Set as a side effect of drawing, so whether the Edit cell is restyled depends on
				// green cells being drawn before it.
				selectable = true;
				item.list_tv.setTextColor(context.getResources().getColor(
						context.getResources().getIdentifier("sjgreen",
								"color", context.getPackageName())));
				item.list_tv.setBackgroundResource(colorArray.get(position));
			}
		}
		// Applied on every bind, so every cell's field, visible or not, takes number-only input.
		item.eText.setInputType(InputType.TYPE_CLASS_NUMBER);

		return convertView;
	}

	class Item {
		private TextView list_tv;
		private EditText eText;
	}

}
