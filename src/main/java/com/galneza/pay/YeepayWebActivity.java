package com.galneza.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.galneza.config.AppConfig;

/**
 * 网页支付(Mo9、易宝一键支付、支付宝网页)：打开 PaymentActivity.requestPay 给的 url，加载完后隐藏进度
 */
public class YeepayWebActivity extends Activity {

	private WebView webView;
	private View progress;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "sjrecharge_web_land", "layout"));
		handler = new YeepayWebActivityHandler(this);
		progress = findViewById(AppConfig.resourceId(this, "progress", "id"));
		webView = (WebView) findViewById(AppConfig.resourceId(this, "webview", "id"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new YeepayWebViewClient(this));
		webView.setWebChromeClient(new YeepayWebChromeClient(this));
		webView.setOnTouchListener(new YeepayWebTouchListener(this));
		findViewById(AppConfig.resourceId(this, "web_backbtn", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	static View getProgressView(YeepayWebActivity activity) {
		return activity.progress;
	}

	static Handler getHandler(YeepayWebActivity activity) {
		return activity.handler;
	}
}
