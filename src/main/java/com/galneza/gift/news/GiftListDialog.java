/*
 * Shows a themed dialog with one of three contents, chosen by the from string given at
 * construction, plus a close button and a copy button whose clicks go back to the caller. In
 * "get_success" it shows the first GetListGift entry as a name plus HTML in a WebView, and hides
 * the copy button and icon space when that entry's result is false. In "uid is empty" it shows
 * only blue tip text. In "getedGiftcopy" it shows a gift name and card number with the buttons
 * relabelled. Each constructor stores the listener its mode needs, and onClick passes the view and
 * data to that listener without dismissing the dialog.
 */
package com.galneza.gift.news;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.config.AppConfig;

import java.util.List;

/**
 * 自定义WebView Dialog
 * 
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class GiftListDialog extends Dialog implements
		View.OnClickListener {
	private TextView gift_name;
	/**
	 * Only the listener matching the constructor used is set and the other two stay null, which is
	 * why onClick dispatches on from.
	 */
	private TipListener tipListener;
	private ResultListener resultListener;
	private CopyListener copyListener;
	private Context context;
	private int mviews;
	private Button closeButton, copyButton;
	private TextView dialogtext;
	private LinearLayout linearLayout;// 声明预留空间给Dialog引用

	private String text = "";
	private List<GetListGift> getGiftWeb;
	private WebView dialogwebview;
	private String from = "";
	private String name, number;
	private List<GetListGift> datainfos;

	/**
	 * 构造方法
	 * 
	 * @param mcontext 上下文
	 * @param theme 指定主题
	 * @param view 资源布局
	 * @param mtext 提示文字
	 * @param from 来源标识
	 * @param mlistener 监听器
	 */
	public GiftListDialog(Context mcontext, int theme, int view,
			String mtext, String from, TipListener mlistener) {
		super(mcontext, theme);
		this.context = mcontext;
		this.mviews = view;
		this.tipListener = mlistener;
		this.text = mtext;
		// onClick uses tipListener only when from is "uid is empty".
		this.from = from;
	}

	/**
	 * Used for the "getedGiftcopy" mode: name and number feed both the dialog text and the
	 * CopyListener callback.
	 */
	public GiftListDialog(Context mcontext, int theme, int view,
			String name, String number, String from, CopyListener mlistener) {
		super(mcontext, theme);
		this.context = mcontext;
		this.mviews = view;
		this.copyListener = mlistener;
		this.name = name;
		this.number = number;
		this.from = from;
	}

	/**
	 * 显示礼包领取结果的构造方法
	 * 
	 * @param mcontext
	 * @param theme
	 * @param view
	 * @param msg
	 * @param from
	 * @param mlistener
	 */
	public GiftListDialog(Context mcontext, int theme, int view,
			List<GetListGift> msg, String from, ResultListener mlistener) {
		super(mcontext, theme);
		this.context = mcontext;
		this.mviews = view;
		this.resultListener = mlistener;
		this.datainfos = msg;
		// When from is "get_success", onCreate reads index 0 of msg, so the list must be
		// non-empty.
		this.from = from;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout comes from the constructor, but the ids looked up below are fixed; the close
		// and copy buttons must exist in every layout, since their listeners are set in every
		// mode.
		setContentView(mviews);

		/*** 初始化布局控件 */
		gift_name = (TextView) findViewById(AppConfig.resourceId(
				context, "gift_bag_name", "id"));
		closeButton = (Button) findViewById(AppConfig.resourceId(
				this.context, "gift_dialog_close", "id"));
		copyButton = (Button) findViewById(AppConfig.resourceId(
				this.context, "gift_dialog_copy", "id"));
		dialogtext = (TextView) findViewById(AppConfig.resourceId(
				context, "gift_dialog_edittext", "id"));
		dialogwebview = (WebView) findViewById(AppConfig.resourceId(context,
				"gfit_webview_content", "id"));
		linearLayout = (LinearLayout) findViewById(AppConfig.resourceId(
				this.context, "icon_gift_space", "id"));
		// If from matches none of the three modes, the layout shows as inflated and only the
		// button listeners are set.
		if ("get_success".equals(from)) {
			// 设置webview自适应缩放
			dialogwebview.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			dialogwebview.getSettings().setUseWideViewPort(true);
			WebSettings webSettings = dialogwebview.getSettings();
			webSettings.setJavaScriptEnabled(true);
			getGiftWeb = datainfos;
			GetListGift gInfo = getGiftWeb.get(0);
			// A true result keeps the copy button and icon space visible; a false one hides both.
			if (gInfo.getResult()) {
			} else {
				copyButton.setVisibility(View.GONE);
				linearLayout.setVisibility(View.GONE);
			}
			gift_name.setText(gInfo.getGiftName());
			// With a null base URL, relative links in the HTML have no base to resolve against.
			dialogwebview.loadDataWithBaseURL(null, gInfo.getHtml(),
					"text/html", "UTF-8", null);
		} else if ("uid is empty".equals(from)) {
			dialogtext.setText(text);
			dialogtext.setTextColor(context.getResources().getColor(
					AppConfig.resourceId(context, "sjicon_blue", "color")));
			// setTextSize with a float uses scaled pixels, so this is 20sp.
			dialogtext.setTextSize(20);
			dialogwebview.setVisibility(View.GONE);
			linearLayout.setVisibility(View.GONE);
			copyButton.setVisibility(View.GONE);
		} else if ("getedGiftcopy".equals(from)) {
			closeButton.setText("取消");
			copyButton.setText("确定");
			gift_name.setText(name);
			// For example, number "AB12" is shown as "礼包号：   AB12".
			dialogtext.setText("礼包号：   " + number);
			dialogwebview.setVisibility(View.GONE);
		}

		// 设置按钮监听
		closeButton.setOnClickListener(this);// 取消与返回
		copyButton.setOnClickListener(this);// 复制按钮
	}

	/**
	 * 监听器
	 *
	 */
	public interface TipListener {
		void onClick(View v, String text, String from);
	}

	/**
	 * 
	 * 领取结果监听器
	 */
	public interface ResultListener {
		void onClick(View v, List<GetListGift> msg, String from);
	}

	/**
	 * 
	 * 礼包号复制监听器
	 */
	public interface CopyListener {
		void onClick(View v, String name, String number, String from);
	}

	/***
	 * 监听事件
	 */
	@Override
	public void onClick(View v) {
		// Both buttons route here, so the listener tells close from copy by the view it receives.
		if ("uid is empty".equals(from)) {
			tipListener.onClick(v, text, from);
		} else if ("get_success".equals(from)) {
			resultListener.onClick(v, datainfos, from);
		} else if ("getedGiftcopy".equals(from)) {
			copyListener.onClick(v, name, number, from);
		}
	}
}
