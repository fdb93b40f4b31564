/*
 * Runs an Alipay PayTask on whatever thread executes it, then posts the raw result string to the
 * activity's handler as message 23, which PaymentHandler passes to handleAlipayResult.
 */
package com.galneza.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {

    final PaymentActivity activity;
    private final String orderInfo;


    AlipayTask(PaymentActivity paymentactivity, String orderInfo) {
        activity = paymentactivity;
        this.orderInfo = orderInfo;
		
    }
    //支付宝支付
	@Override
	public void run() {
		PayTask payTask = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = payTask.pay(this.orderInfo);
		Message alipayMessage = new Message();
		alipayMessage.what = 23;
		alipayMessage.obj = result;
		PaymentActivity.getHandler(activity).sendMessage(alipayMessage);
	}
}
