/*
 * Shows the user's bound bank cards in a dialog with a button to go to web payment and a close
 * button, choosing a landscape or portrait layout at construction. In onCreate the list is filled
 * through YeepayAdapter when there is at least one card, and taps on a card go to the
 * YeepayItemLister. Clicks on both buttons go to the YeepayListener.
 */
package com.galneza.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.galneza.config.AppConfig;

import java.util.List;

public class YeepayDialog extends Dialog implements View.OnClickListener {
	private Context mContext;//上下文引用
	private View mView;//对话框视图
	private ListView mList;//绑定卡列表
	private Button button;//去网页快捷支付
	private Button closeBtn;
	private YeepayListener mListener;//按钮监听接口实例
	private YeepayItemLister mItemLister;
	private YeepayAdapter adapter;
	private List<YeePayBind> mData;//数据源ArrayList
	
	public YeepayDialog(Context context, int theme, List<YeePayBind> dataList,String orientation,
			YeepayListener pListener,YeepayItemLister listener) {
		super(context, theme);
		mContext = context;
		mData = dataList;
		mListener = pListener;
		mItemLister = listener;
		// Only the exact text "landscape" picks the landscape layout, and any other value picks
		// the portrait one; orientation must not be null, since equals is called on it.
		if (orientation.equals("landscape")) {
		mView = LayoutInflater.from(context).inflate(AppConfig.resourceId(context, "sjyeepaylist_land", "layout"), null);
		}else {
			mView = LayoutInflater.from(context).inflate(AppConfig.resourceId(context, "sjyeepaylist_port", "layout"), null);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		mList = (ListView) findViewById(AppConfig.resourceId(mContext, "yeepaylist", "id"));
		button = (Button) findViewById(AppConfig.resourceId(mContext, "turnToWeb", "id"));
		closeBtn=(Button) findViewById(AppConfig.resourceId(mContext, "yeepaylistbutton", "id"));
		
		// With no cards, no adapter or item listener is set and the ListView is hidden, so only
		// the two buttons remain.
		if(mData.size()!=0){
			// Each row uses the "sjyeepaylist_style" layout, and the adapter shares mData rather
			// than a copy.
			adapter = new YeepayAdapter(mContext,mData,AppConfig.resourceId(mContext, "sjyeepaylist_style", "layout"));
			mList.setAdapter(adapter);
			mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					mItemLister.OnClickItem(parent, view, position, id);
				}
			});
		}else{
			mList.setVisibility(View.GONE);
		}
		
		
		// Both buttons share this dialog as their listener, so YeepayListener.OnClick must tell
		// them apart by the view.
		button.setOnClickListener(this);
		closeBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		mListener.OnClick(v);
	}

	/**
	 * Builds an OnBankItemSelectedListener whose onItemPick hands its arguments to the given
	 * dialog's item listener. The field is read on each pick, so the listener in use is the one
	 * the dialog holds at that time.
	 */
	static OnBankItemSelectedListener getItemListener(final YeepayDialog dialog) {
		return new OnBankItemSelectedListener() {
			@Override
			public void onItemPick(AdapterView parent, View view, int position, long id) {
				dialog.mItemLister.OnClickItem(parent, view, position, id);
			}
		};
	}
	
	public interface YeepayListener{
		public void OnClick(View v);
	}
	
	public interface YeepayItemLister{
		public void OnClickItem(AdapterView<?> parent, View view, int position, long id);
	}
}
