/*
 * Shows a list of strings in a themed dialog and forwards each row tap to the caller's
 * ValueItemListener. The layout is inflated in the constructor and attached in onCreate, where the
 * ListView is found and bound.
 */
package com.galneza.user;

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

public class GameDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener{
	private View mView;
	private Context mContext;
	private ResultListener mListener;
	private ValueItemListener itemListener;
	private List<String> strings;
	private ListView lv_payv;
	public GameDialog(Context context, int theme,List<String> strings,ValueItemListener itemListener){
        super(context, theme);
        this.mContext=context;
        this.strings=strings;
        this.itemListener=itemListener;
        // The view is inflated without a parent here and only attached by setContentView in
        // onCreate.
        mView=LayoutInflater.from(context).inflate(AppConfig.resourceId(context, "sjvip_gamedialog", "layout"), null);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		lv_payv=(ListView) findViewById(AppConfig.resourceId(mContext, "lv_payv", "id"));
		// Each string fills the view with id "TextView" inside one "sjitem_count_list" row, in
		// list order.
		lv_payv.setAdapter(new ArrayAdapter<String>(mContext, AppConfig.resourceId(mContext, "sjitem_count_list", "layout"), AppConfig.resourceId(mContext, "TextView", "id"),strings));
		lv_payv.setOnItemClickListener(this);
	}
	/**
     *相应点击事件的回调接口
     */
	public interface ResultListener{
		public void onClick(View v);
	}
	
	/**
	 * Receives the raw item-click arguments. position indexes into the list passed to the
	 * constructor.
	 */
	public interface ValueItemListener{
		public void onItemClick(AdapterView<?> parent,View view,int position,long id);
	}
	@Override
	public void onClick(View v) {
		mListener.onClick(v);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping a row does not close the dialog. The caller decides whether to dismiss it.
		itemListener.onItemClick(parent, view, position, id);
		
	}
}
