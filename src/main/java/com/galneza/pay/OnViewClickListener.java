package com.galneza.pay;

import android.view.View;

/**
 * 对话框按钮点击回调
 */
public interface OnViewClickListener {

	/**
	 * 视图单击事件
	 * 
	 * @param view
	 */
	public void onViewClick(View view);
}
