/*
 * Shows BankCard entries as rows with the bank name and a masked card suffix, using a layout the
 * caller supplies. Rows are inflated from layoutRes once and then recycled through
 * YeePayBankViewHolder.
 */
package com.galneza.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 易宝银行列表适配器
 */
public class YeePayBankAdapter extends BaseAdapter {

	private List items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The layout must contain views named yeepayName and yeepayAccount, which getView looks up by
	 * name.
	 */
	private int layoutRes;

	/**
	 * 
	 * @param context
	 *            上下文环境
	 * @param items
	 *            银行卡列表数据
	 * @param layoutRes
	 *            资源文件
	 */
	public YeePayBankAdapter(Context context, List items, int layoutRes) {
		this.context = context;
		this.items = items;
		this.layoutRes = layoutRes;
		// Created once here instead of on every getView call.
		inflater = LayoutInflater.from(context);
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
		YeePayBankViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
			holder = new YeePayBankViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(context.getResources().getIdentifier(
							"yeepayName", "id", context.getPackageName()));
			holder.accountView = (TextView) convertView
					.findViewById(context.getResources().getIdentifier(
							"yeepayAccount", "id", context.getPackageName()));
			convertView.setTag(holder);
		} else {
			holder = (YeePayBankViewHolder) convertView.getTag();
		}

		// A non-BankCard element throws ClassCastException here.
		BankCard bank = (BankCard) items.get(position);

		holder.nameView.setText(bank.getBank());
		// Only the stored last digits are shown. A lastNo of "1234" gives "**1234", and an unset
		// card shows just "**".
		holder.accountView.setText("**" + bank.getLastNo());

		return convertView;
	}
}
