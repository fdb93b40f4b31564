package com.galneza.user;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * 欢迎页动画结束后进入游戏
 */
public class WelcomeAnimationListener implements Animation.AnimationListener {

	private WecomeActivity activity;

	public WelcomeAnimationListener(WecomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		if (intent != null) {
			activity.startActivity(intent);
		}
		activity.finish();
	}

}
