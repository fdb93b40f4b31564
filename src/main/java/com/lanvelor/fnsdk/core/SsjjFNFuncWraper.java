/*
 * Handles SDK functions that the core implements itself; only "getShareUrl", matched
 * case-insensitively, is recognised. isSurportFunc and invoke must agree on that name, and invoke
 * returns false without calling the listener for any other name.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;

final class SsjjFNFuncWraper {

	protected static boolean isSurportFunc(String funcName) {
		boolean ret = false;

		if ("getShareUrl".equalsIgnoreCase(funcName))
			ret = true;

		return ret;
	}

	protected static boolean invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
		boolean ret = false;

		if ("getShareUrl".equalsIgnoreCase(funcName)) {
			getShareUrl(activity, params, listener);
			ret = true;
		}

		return ret;
	}

	/**
	 * 
	 * @param activity
	 * @param params
	 *            uid, roleId, roleName, roleLevel, serverId, serverName,
	 *            callbackInfo
	 * @param listener
	 */
	private static void getShareUrl(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		// Null params fail at once with callback code 1. Otherwise the seven named values are read
		// and passed, with the listener, to SsjjFNLogManager.
		if (null == params) {
			LogUtil.e("getShareUrl, ERR：params = null");

			if (null != listener)
				listener.onCallback(1, "参数 params 不能为空", null);

			return;
		}

		String uid = params.get("uid");
		String roleId = params.get("roleId");
		String roleName = params.get("roleName");
		String roleLevel = params.get("roleLevel");
		String serverId = params.get("serverId");
		String serverName = params.get("serverName");
		String callbackInfo = params.get("callbackInfo");

		SsjjFNLogManager.getInstance().getShareUrl(uid, roleId, roleName, roleLevel, serverId, serverName, callbackInfo, listener);
	}

}
