/*
 * Shows each PaySub's classname in a grid cell. Each cell is styled by the drawable resource id
 * that colorArray holds for its position. If that id is the drawable named "sjcard_type", the text
 * is black; any other id gives green text. In both cases the stored id is used as the cell's
 * background.
 */
package com.galneza.pay;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galneza.config.AppConfig;

import java.util.List;

class GridCardAdpre extends BaseAdapter{
	
	private List<PaySub> list;
	private Context context;
	/**
	 * Drawable resource ids keyed by cell position, supplied by the caller.
	 */
	private SparseIntArray colorArray;

	public GridCardAdpre(Context context, List<PaySub> list, SparseIntArray colorArray) {
		super();
		this.context = context;
		this.list = list;
		this.colorArray = colorArray;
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
		// Inflates a cell only when there is no view to reuse; reused cells carry their holder in
		// the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(AppConfig.resourceId(context,"sjpay_value", "layout"), null);
			item = new Item();
			item.list_tv = (TextView) convertView.findViewById(AppConfig.resourceId(context,"list_tv", "id"));
			
			convertView.setTag(item);

			
		}else{
			item = (Item) convertView.getTag();
		}
		item.list_tv.setText(list.get(position).getClassname());
		// SparseIntArray.get returns 0 for a position with no entry, so such a cell takes the
		// green branch and setBackgroundResource(0) clears its background.
		if(colorArray.get(position) == context.getResources().getIdentifier("sjcard_type", "drawable", context.getPackageName())){
			item.list_tv.setTextColor(context.getResources().getColor(context.getResources().getIdentifier("sjblack", "color", context.getPackageName())));
			item.list_tv.setBackgroundResource(colorArray.get(position));
		}else{
			item.list_tv.setTextColor(context.getResources().getColor(context.getResources().getIdentifier("sjgreen", "color", context.getPackageName())));
			item.list_tv.setBackgroundResource(colorArray.get(position));
		}
		
		
		return convertView;
	}
	
	class Item{
		private TextView list_tv;
	}

}
