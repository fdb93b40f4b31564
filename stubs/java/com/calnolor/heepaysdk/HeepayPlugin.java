/*
 * Stand-in for Heepay's pay plugin (WeChat pay by token_id, agent_id and agent_bill_id): nothing is paid. pay() answers
 * "-1" (not paid) unless a test sets answer ("01" paid); the parameters it was given are kept in lastParams.
 */
package com.calnolor.heepaysdk;

import android.app.Activity;

public class HeepayPlugin {

	public static String answer = "-1";
	public static String lastParams;

	public static String pay(Activity activity, String params) {
		lastParams = params;
		return answer;
	}
}
