package com.fenromex.sy4399.event;

import android.content.Context;
import android.util.Log;

public class EventManager {
	private static final String TAG = "cocos2d-x debug info";

	// 打开游戏事件：本渠道包没有接入统计平台，只记录日志
	public static void openEvent(Context context, boolean isFirst) {
		Log.i(TAG, "openEvent " + context.getPackageName() + " first=" + isFirst);
	}
}
