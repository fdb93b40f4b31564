/*
 * Hides the activity's progress view on message code 22, which YeepayWebChromeClient sends at full
 * load progress. All other codes are ignored.
 */
package com.galneza.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class YeepayWebActivityHandler extends Handler {

	final YeepayWebActivity activity;
	
	YeepayWebActivityHandler(YeepayWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 22:// 加载完毕
			YeepayWebActivity.getProgressView(activity).setVisibility(View.GONE);
			break;
		}
	}
}
