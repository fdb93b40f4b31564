/*
 * Forwards a list item click, with all four arguments unchanged, to onItemPick on the listener
 * that YeepayDialog.getItemListener returns for the owning dialog.
 */
package com.galneza.pay;

import android.view.View;
import android.widget.AdapterView;

class YeepayDialogItemClickListener implements AdapterView.OnItemClickListener {

	final YeepayDialog dialog;
	
	YeepayDialogItemClickListener(YeepayDialog dialog) {
		this.dialog = dialog;
	}
	
	/*
	 * 适配器中的对象的单击事件监听器
	 */
	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		YeepayDialog.getItemListener(dialog).onItemPick(parent, view, position, id);
	}
}
