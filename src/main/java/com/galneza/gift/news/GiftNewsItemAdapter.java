/*
 * Adapts a list of GiftNewsInfo to rows showing title, content and creation date, reusing each
 * row's views through a holder stored in the view's tag. Row ids are the positions, and getItem
 * returns null.
 */
package com.galneza.gift.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galneza.config.AppConfig;

import java.util.List;

public class GiftNewsItemAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private int view;
	private List<GiftNewsInfo> data;

	public GiftNewsItemAdapter(Context ctx,int view,List<GiftNewsInfo> list){
		this.context = ctx;
		this.view = view;
		this.inflater = LayoutInflater.from(ctx);
		// The list is kept by reference, so items the caller appends show up after
		// notifyDataSetChanged.
		data = list;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ListItem listitem = null;
		if(convertView == null){
			// A new row looks up its three TextViews once and stores them in the tag; a recycled
			// row reads them back.
			convertView = inflater.inflate(view, null);
			listitem =new ListItem();
			listitem.title = (TextView)convertView.findViewById(AppConfig.resourceId(context, "news_list_title", "id"));
			listitem.content = (TextView)convertView.findViewById(AppConfig.resourceId(context, "news_list_content", "id"));
			listitem.time = (TextView)convertView.findViewById(AppConfig.resourceId(context, "news_time", "id"));

			convertView.setTag(listitem);
		}else{
			listitem = (ListItem)convertView.getTag();
		}

		GiftNewsInfo gInfo = data.get(position);

		listitem.title.setText(gInfo.getTitle().trim());
		// Example: " a b c " trims to "a b c" and then loses its spaces to become "abc"; the title
		// is only trimmed.
		listitem.content.setText(gInfo.getContent().trim().replaceAll(" ",""));
		listitem.time.setText(gInfo.getCreateDate());

		return convertView;
	}

	static class ListItem {

		public TextView title;
		public TextView content;
		public TextView time;
	}

}
