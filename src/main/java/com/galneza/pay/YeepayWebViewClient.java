/*
 * Keeps navigation inside the same WebView. Each requested URL is loaded into the view, and
 * returning true stops the system from handling it elsewhere.
 */
package com.galneza.pay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class YeepayWebViewClient extends WebViewClient {

	final YeepayWebActivity activity;
	
	YeepayWebViewClient(YeepayWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
