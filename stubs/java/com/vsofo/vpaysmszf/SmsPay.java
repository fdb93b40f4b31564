/*
 * Stand-in for the vsofo SMS pay SDK's entry: no text message is sent and nothing is paid. pay() answers at once through
 * the callback with the SDK's "not paid" result (code 101) unless a test sets code/text; the pay URL it was given is kept
 * in lastUrl.
 */
package com.vsofo.vpaysmszf;

import android.app.Activity;

public class SmsPay {

	public static int code = 101;
	public static String text = "短信支付未完成";
	public static String lastUrl;

	public static void pay(Activity activity, String payUrl, IPayResultCallback callback) {
		lastUrl = payUrl;
		callback.onPayResult(code, text, text);
	}
}
