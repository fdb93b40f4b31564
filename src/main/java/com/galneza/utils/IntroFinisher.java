package com.galneza.utils;

import android.app.Activity;
import android.content.Intent;

import com.galneza.gift.news.GiftActivity;

/**
 * 礼包引导结束：打开礼包中心
 */
public class IntroFinisher {

	private Activity activity;

	public IntroFinisher(Activity activity) {
		this.activity = activity;
	}

	public void finish() {
		activity.startActivity(new Intent(activity, GiftActivity.class));
		activity.finish();
	}
}
