package com.galneza.pay;

import android.view.View;
import android.widget.AdapterView;

/**
 * 自定义对话框回调
 */
public interface OnBankItemSelectedListener {
	public void onItemPick(AdapterView paramAdapterView, View paramView,
			int position, long id);
}
