/*
 * Watches page-load progress. On reaching 100 it posts message 22 to the activity's handler, which
 * hides the progress view. Progress values below 100 post nothing.
 */
package com.galneza.pay;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class YeepayWebChromeClient extends WebChromeClient {

	final YeepayWebActivity activity;
	
	YeepayWebChromeClient(YeepayWebActivity activity) {
		this.activity = activity;
	}
	
	// 加载进度回调
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// 网页加载完毕
		if (newProgress == 100) {

			Message msg = new Message();
			msg.what = 22;
			YeepayWebActivity.getHandler(activity).sendMessage(msg);
		}
	}
}
