/*
 * Answers every SSL certificate error by cancelling, so the page is not loaded. All other
 * callbacks keep WebViewClient's default behaviour.
 */
package com.galneza.pay;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class YeepayWebSslErrorClient extends WebViewClient {
	
	final YeepayWebActivity activity;
	
	YeepayWebSslErrorClient(YeepayWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}
}
