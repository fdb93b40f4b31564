/*
 * Supplies rows for a list of bound bank cards, filling each row from a YeePayBind with the bank
 * name and a masked card number. Rows are inflated from the layout id given at construction and
 * reused through a holder kept in each row's tag.
 */
package com.galneza.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class YeepayAdapter extends BaseAdapter{

	private Context mContext;//上下文引用
	private List<YeePayBind> mData;//数据源ArrayList
	private int mView;//每项视图ID
	private LayoutInflater inflater;
	
	public YeepayAdapter(Context context,List<YeePayBind> dataList,int view){
		mContext = context;
		mData = dataList;
		mView = view;
		inflater = LayoutInflater.from(context);
	}
	
	
	@Override
	public int getCount() {
		// The row count follows the list's size, so the list must not be null.
		return mData.size();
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
		Items items;
		// A fresh row is inflated once and its two TextViews, found by resource name, are kept in
		// an Items tag; a recycled row reuses that tag, so no lookup is repeated.
		if (convertView == null) {
			convertView = inflater.inflate(mView, null);
			items = new Items();
			items.bankName = (TextView) convertView.findViewById(mContext.getResources().getIdentifier("yeepayName", "id", mContext.getPackageName()));
			items.bankAccount = (TextView) convertView.findViewById(mContext.getResources().getIdentifier("yeepayAccount", "id", mContext.getPackageName()));
			convertView.setTag(items);
		}else{
			items = (Items) convertView.getTag();
		}
		YeePayBind info = mData.get(position);
		items.bankName.setText(info.getBank());
		// Shows only the stored last digits after two stars, so "1234" appears as "**1234".
		items.bankAccount.setText("**"+info.getLastNo());
		return convertView;
	}
	static class Items{
		public TextView bankName;//银行卡名称
		public TextView bankAccount;//银行卡号后四位
	}
	

}
