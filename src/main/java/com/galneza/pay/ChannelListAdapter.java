/*
 * Renders PayTypeItem names and highlights any row whose type is 1, plus the first row while
 * nothing has been highlighted yet. The static firstSelected flag is shared by every instance and
 * reset by each new adapter, so highlighting depends on the order in which rows are drawn.
 */
package com.galneza.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galneza.util.ResourceUtil;

import java.util.List;

class ChannelListAdapter extends BaseAdapter {

	/**
	 * 记录第一次进来第一项是否选择过，页面主动刷新时也记录
	 */
	public static int firstSelected = 0;

	private List items;
	private Context context;

	public ChannelListAdapter(Context context, List items) { 
		this.context = context;
		this.items = items;
		// Resetting here lets position 0 be highlighted again after the list is rebuilt.
		firstSelected = 0;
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
		ChannelViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResourceUtil.getResourceId(context, "sjpay_list", "layout"), null);
			holder = new ChannelViewHolder(this);
			holder.textView = (TextView) convertView.findViewById(ResourceUtil.getResourceId(context, "list_tv", "id"));
			convertView.setTag(holder);
		} else {
			holder = (ChannelViewHolder) convertView.getTag();
		}
		holder.textView.setText(((PayTypeItem) (items.get(position))).getName());
		// Example: items [A type 0, B type 1] drawn in order highlight both rows, because A meets
		// the position-0 rule and sets the flag. Redrawing A later leaves it plain because the
		// flag is now 1. If B is drawn first, A is never highlighted.
		if (((PayTypeItem) (items.get(position))).getType() == 1 || (position == 0 && firstSelected == 0)) {// 选择过或者第一项 
			firstSelected = 1;
			holder.textView.setTextColor(context.getResources().getColorStateList(ResourceUtil.getResourceId(context, "sjwhite", "color")));
			holder.textView.setBackgroundDrawable(context.getResources().getDrawable(ResourceUtil.getResourceId(context, "sjlist_tv_bg", "drawable")));
		} else {
			holder.textView.setTextColor(context.getResources().getColorStateList(ResourceUtil.getResourceId(context, "sjrecharge_txt_default", "color")));
			holder.textView.setBackgroundColor(context.getResources().getColor(ResourceUtil.getResourceId(context, "sjrecharge_list_bg", "color")));
		}
		return convertView;
	}

}
