/*
 * Callback for a bank row picked in a custom dialog list.
 */
package com.galneza.pay;

import android.view.View;
import android.widget.AdapterView;

/**
 * 自定义对话框回调
 */
public interface OnBankItemSelectedListener {
	public void onItemPick(AdapterView parent, View view,
			int position, long id);
}
