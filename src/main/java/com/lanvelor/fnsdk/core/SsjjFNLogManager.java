package com.lanvelor.fnsdk.core;

import android.app.Activity;

public class SsjjFNLogManager {
	private static SsjjFNLogManager instance = null;

	public static String fnPlatId = "";

	// 1:在线 2:后台
	public int onlineState = 0;

	public static SsjjFNLogManager getInstance() {
		if (instance == null)
			instance = new SsjjFNLogManager();
		return instance;
	}

	public void sendEvent(Activity activity, String platId, String event, String ext) {
		LogUtil.i("event, " + platId + ", " + event + ", " + ext);
	}

	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		LogUtil.i("enterGame, " + roleId + ", " + roleName + ", " + roleLevel + ", " + serverId + ", " + serverName + ", " + onlineState);
	}
}
