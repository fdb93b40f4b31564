package com.galneza.floatPoat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galneza.config.AppConfig;

/**
 * 电话/提示框：布局中的 dialog_phone、dialog_cancel 点击交给 listener
 */
public class Phonedialog extends Dialog implements View.OnClickListener {
	private Phonelistener listener;
	private Context context;
	private int mviews;
	private String text = "";
	private String from = "";
	private TextView dialogtext;

	/**
	 * @param mcontext 上下文
	 * @param theme 指定主题
	 * @param view 资源布局
	 * @param mtext 提示文字（客服QQ）
	 * @param from 来源标识（客服电话）
	 * @param mlistener 监听器
	 */
	public Phonedialog(Context mcontext, int theme, int view,
			String mtext, String from, Phonelistener mlistener) {
		super(mcontext, theme);
		this.context = mcontext;
		this.mviews = view;
		this.listener = mlistener;
		this.text = mtext;
		this.from = from;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mviews);
		dialogtext = (TextView) findViewById(AppConfig.resourceId(context, "text", "id"));
		TextView qq = (TextView) findViewById(AppConfig.resourceId(context, "tv_dilog_qq", "id"));
		TextView phone = (TextView) findViewById(AppConfig.resourceId(context, "tv_dilog_phone", "id"));
		if (qq != null) {
			qq.setText(text);
		}
		if (phone != null) {
			phone.setText(from);
		}
		for (String name : new String[] { "dialog_phone", "dialog_cancel" }) {
			View v = findViewById(AppConfig.resourceId(context, name, "id"));
			if (v != null) {
				v.setOnClickListener(this);
			}
		}
	}

	public void setText(String mtext) {
		dialogtext.setText(mtext);
	}

	public interface Phonelistener {
		void onClick(View v, String mphone, String from);
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v, text, from);
	}
}
