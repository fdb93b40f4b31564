/*
 * Shows a result message in a dialog with two buttons and passes every button click to the
 * listener given at construction. The layout is inflated in the constructor from a resource found
 * by name, and onCreate sets it as content and binds the text and buttons.
 */
package com.galneza.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.config.AppConfig;

public class ResultDialog extends Dialog implements View.OnClickListener{
	private Context mContext;
	private View mView;
	private String mText;
	private Button button;
	private Button button_e;
	private TextView contentText;
	private ResultListener mListener;
	/**
	 * Taken from receiveFlag and kept here; nothing in this class reads it.
	 */
	private boolean flag;
	
	public ResultDialog(Context context,int theme ,String text,boolean receiveFlag,ResultListener listener) {
		super(context, theme);
		this.mContext = context;
		this.mText = text;
		this.mListener = listener;
		this.flag = receiveFlag;
		// Resources are looked up by name through AppConfig.resourceId rather than by generated id
		// constants.
		mView = LayoutInflater.from(context).inflate(AppConfig.resourceId(context, "sjrecharge_result", "layout"), null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		button = (Button) findViewById(AppConfig.resourceId(mContext, "resultbutton", "id"));
		button_e = (Button) findViewById(AppConfig.resourceId(mContext, "resultbutton_e", "id"));
		contentText = (TextView) findViewById(AppConfig.resourceId(mContext, "result", "id"));
		contentText.setText(mText);
		button.setOnClickListener(this);
		button_e.setOnClickListener(this);
		// The second button is hidden only when PaymentActivity.ifClose holds "1" at the time the
		// dialog is created.
		if (PaymentActivity.ifClose.equals("1")) {
			button_e.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Both buttons arrive here, so the listener must tell them apart by the view it receives.
		mListener.onClick(v);
	}
	
	public interface ResultListener{
		public void onClick(View v);
	}
}
