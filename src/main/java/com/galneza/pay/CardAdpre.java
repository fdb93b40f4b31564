/*
 * Shows PayName entries by name, one per list row, and draws each row in either a highlighted or a
 * default style. A row is highlighted when its state is 1. It is also highlighted when it is at
 * position 0 and the static item_first is still 0. Drawing any highlighted row sets item_first to
 * 1. After that, position 0 is highlighted only if its own state is 1.
 */
package com.galneza.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galneza.config.AppConfig;

import java.util.List;

class CardAdpre extends BaseAdapter{
	private List<PayName> list;
	private Context context;
	/**
	 * Static, so every instance shares it; 0 means no highlighted row has been drawn yet.
	 */
	public static int item_first = 0;
	

	
	public CardAdpre(Context context, List<PayName> list) {
		super();
		this.context = context;
		this.list = list;
		// Resetting here lets a newly built adapter highlight position 0 again.
		item_first = 0;
	}

	@Override
	public int getCount() {
		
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
		// Inflates a row only when there is no view to reuse; reused rows carry their holder in
		// the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(AppConfig.resourceId(context,"sjpay_list", "layout"), null);
			item = new Item();
			item.list_tv = (TextView) convertView.findViewById(AppConfig.resourceId(context,"list_tv", "id"));
			convertView.setTag(item);		
		}else{
			item = (Item) convertView.getTag();
		}
		item.list_tv.setText(list.get(position).getName());
		
		// && binds tighter than ||, so this reads state == 1 || (position == 0 && item_first ==
		// 0); e.g. position 0 with state 0 is highlighted on the first pass, but not once
		// item_first is 1.
		if(list.get(position).getState() == 1 || position==0 && item_first == 0){
			item_first = 1;
			item.list_tv.setTextColor(context.getResources().getColorStateList(AppConfig.resourceId(context, "sjwhite", "color")));
			item.list_tv.setBackgroundDrawable(context.getResources().getDrawable(AppConfig.resourceId(context, "sjlist_tv_bg", "drawable")));			
		}else{
			
	        item.list_tv.setTextColor(context.getResources().getColorStateList(AppConfig.resourceId(context, "sjrecharge_txt_default", "color")));
	        item.list_tv.setBackgroundColor(context.getResources().getColor(AppConfig.resourceId(context, "sjrecharge_list_bg", "color")));
		}
		
		
		return convertView;
		
	}
	
	class Item{
		private TextView list_tv;
	}

}
