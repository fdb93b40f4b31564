/*
 * Lays out amount choices. Fixed amounts appear as styled text, and the entry whose string is
 * "Edit" appears as a numeric input field. Edits to that field go through AmountTextWatcher2,
 * which reads this adapter's handler, orderNo and payType to build a refresh message. The
 * showEditable flag is set by the caller and can also be switched on while fixed rows are drawn.
 * It decides whether the input gets the black sjcard_type styling.
 */
package com.galneza.pay;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.galneza.util.ResourceUtil;

class EditableAmountAdapter extends BaseAdapter {

	/**
	 * Values are Strings keyed by row position 0 to size-1. A missing key gives null, and getView
	 * then throws on equals.
	 */
	private SparseArray items;
	private SparseIntArray drawableIds;
	Context context;
	public boolean showEditable;
	/**
	 * 修改金额需要刷新界面，修改后的值需要通过Handler设置过去
	 */
	Handler handler;
	/**
	 * 当前支付类型(用于修改金额后的刷新)
	 */
	String payType;
	/**
	 * 订单号(用于修改金额后的刷新)
	 */
	String orderNo;

	EditableAmountAdapter(Context context, SparseArray items, SparseIntArray drawableIds, Handler handler) {
		this.context = context;
		this.items = items;
		this.drawableIds = drawableIds;
		this.handler = handler;
	}

	/**
	 * 按钮默认是否可以编辑
	 * 
	 * @param showEditable
	 */
	public void setShowEditable(boolean showEditable) {
		this.showEditable = showEditable;
	}

	@Override
	public int getCount() {
		return items.size();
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
		EditableAmountViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					ResourceUtil.getResourceId(context, "sjpay_value", "layout"), null);
			holder = new EditableAmountViewHolder(this);
			holder.textView = (TextView) convertView
					.findViewById(ResourceUtil.getResourceId(context, "list_tv", "id"));
			holder.amountInput = (EditText) convertView
					.findViewById(ResourceUtil.getResourceId(context, "edit_able_amount", "id"));
			holder.amountInput
					.addTextChangedListener(new AmountTextWatcher2(this, holder));
			convertView.setTag(holder);
		} else {
			holder = (EditableAmountViewHolder) convertView.getTag();
		}

		// 自定义金额
		if (((String) items.get(position)).equals("Edit")) {
			holder.textView.setVisibility(View.GONE);
			holder.amountInput.setVisibility(View.VISIBLE);
			// When false, the input keeps whatever colour and background it last had, such as the
			// green set by the watcher or by an earlier binding of a recycled view.
			if (showEditable) {
				holder.amountInput.setTextColor(context.getResources()
						.getColor(
								context.getResources().getIdentifier("sjblack",
										"color", context.getPackageName())));
				holder.amountInput.setBackgroundResource(context.getResources()
						.getIdentifier("sjcard_type", "drawable",
								context.getPackageName()));
			}
			// 固定金额
		} else {
			holder.textView.setVisibility(View.VISIBLE);
			holder.amountInput.setVisibility(View.GONE);
			holder.textView.setText((String) (items.get(position)));
			// Rows are drawn in position order. A fixed row whose drawable is not sjcard_type
			// turns showEditable on, so an Edit row drawn later gets the black styling. Nothing
			// here turns the flag back off.
			if (drawableIds.get(position) == context.getResources()
					.getIdentifier("sjcard_type", "drawable",
							context.getPackageName())) {
				holder.textView
						.setTextColor(context.getResources().getColor(
								context.getResources().getIdentifier("sjblack",
										"color", context.getPackageName())));
				holder.textView
						.setBackgroundResource(drawableIds.get(position));
			} else {
				showEditable = true;
				holder.textView
						.setTextColor(context.getResources().getColor(
								context.getResources().getIdentifier("sjgreen",
										"color", context.getPackageName())));
				holder.textView
						.setBackgroundResource(drawableIds.get(position));
			}
		}
		// Reapplied on every bind so the custom field, recycled or not, asks for a numeric
		// keyboard.
		holder.amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);

		return convertView;
	}
}
