/*
 * Stand-in for Tencent MSDK's core object: holds the game's activity that the host hands MSDK at start.
 */
package com.tencent.msdk;

import android.app.Activity;

public class WeGame {
	private static final WeGame instance = new WeGame();

	private Activity activity;

	public static WeGame getInstance() {
		return instance;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}
}
