package com.lanvelor.fnsdk.core;

import android.app.Activity;

// 游客账号管理。本渠道包不提供游客登录，没有需要先绑定才能充值的账号
public class SsjjFNTempManager {
	private static SsjjFNTempManager instance = null;

	public static SsjjFNTempManager getInstance() {
		if (instance == null)
			instance = new SsjjFNTempManager();
		return instance;
	}

	public void onSetOauthData(Activity activity, String data) {
	}

	public void logout() {
	}

	public void release() {
	}

	public boolean checkCanPay() {
		return true;
	}

	public void showBindDialogFromPay(Activity activity) {
		SsjjFNUtility.getDialogBuilder(activity).setTitle("充值提示").setMessage("请先绑定账号再充值").setPositiveButton("确定", null).create().show();
	}
}
