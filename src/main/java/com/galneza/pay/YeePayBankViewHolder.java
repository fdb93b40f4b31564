/*
 * Caches a bank row's name and account views for recycling.
 */
package com.galneza.pay;

import android.widget.TextView;

/**
 * 易宝银行列表视图缓存对象
 */
class YeePayBankViewHolder {

	public TextView nameView;
	public TextView accountView;

}
