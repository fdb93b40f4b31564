package com.lanvelor.fnsdk.core;

import android.app.Activity;

import com.lanvelor.fnsdk.platform.FNConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SsjjFNLogManager {
	private static SsjjFNLogManager instance = null;

	public static String fnPlatId = FNConfig.fn_platformId;

	private static final String SHARE_URL = "https://fnsdk.4399sy.com/sdk/share.php";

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

	// 角色的分享链接：带上平台和角色信息，分享出去的链接可以统计到来源
	public void getShareUrl(String uid, String roleId, String roleName, String roleLevel, String serverId, String serverName,
			String callbackInfo, SsjjFNListener listener) {
		String[][] query = { { "pid", fnPlatId }, { "uid", uid }, { "roleId", roleId }, { "roleName", roleName },
				{ "roleLevel", roleLevel }, { "serverId", serverId }, { "serverName", serverName }, { "callbackInfo", callbackInfo } };
		StringBuilder url = new StringBuilder(SHARE_URL);
		try {
			for (int i = 0; i < query.length; i++)
				url.append(i == 0 ? '?' : '&').append(query[i][0]).append('=').append(URLEncoder.encode("" + query[i][1], "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			LogUtil.e("shareUrl, " + e);
		}
		LogUtil.i("shareUrl, " + url);
		SsjjFNParams data = new SsjjFNParams();
		data.put("url", url.toString());
		if (null != listener)
			listener.onCallback(0, "", data);
	}

	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		LogUtil.i("enterGame, " + roleId + ", " + roleName + ", " + roleLevel + ", " + serverId + ", " + serverName + ", " + onlineState);
	}
}
