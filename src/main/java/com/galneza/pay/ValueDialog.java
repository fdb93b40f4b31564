/*
 * Shows a list of strings in a dialog and passes the item that is tapped to the ValueItemListener
 * given at construction. The layout is inflated in the constructor from a resource found by name,
 * and onCreate sets it as content and fills the ListView. The nested ResultListener type is only
 * used by onClick, which forwards to mListener.
 */
package com.galneza.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galneza.config.AppConfig;

import java.util.List;

public class ValueDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener{

	private Context mContext;
	private View mView;
	private ResultListener mListener;
	private ListView lv_payv;
	/**
	 * Held by reference and handed to the adapter unchanged in onCreate.
	 */
	private List<String> strings;
	private ValueItemListener itemListener;
	
	public ValueDialog(Context context,int theme ,List<String> strings,ValueItemListener mItemListener){
		super(context, theme);
		this.mContext = context;
		this.strings = strings;
		this.itemListener = mItemListener;
		mView = LayoutInflater.from(context).inflate(AppConfig.resourceId(context, "sjpay_valuedialog", "layout"), null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		lv_payv = (ListView)findViewById(AppConfig.resourceId(mContext, "lv_payv", "id"));
		// The ArrayAdapter inflates the item layout for each row and writes each string into the
		// view whose id is found by the name "TextView".
		lv_payv.setAdapter(new ArrayAdapter(mContext, AppConfig.resourceId(mContext, "sjitem_count_list", "layout"), AppConfig.resourceId(mContext, "TextView", "id"), strings));
		lv_payv.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		mListener.onClick(v);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position and id are passed through as the ListView gives them, so position indexes into
		// strings.
		itemListener.onItemClick(parent, view, position, id);
	}
	
	public interface ResultListener{
		public void onClick(View v);
	}
	public interface ValueItemListener{
		public void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}
	

}
