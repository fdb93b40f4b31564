package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

// 本渠道(49you)的FN适配器
public class FNAdapter extends SsjjFNAdapter {
	private SsjjFNUserListener mUserListener = null;

	@Override
	public void init(Activity activity, SsjjFNInitListener listener) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void login(Activity activity) {
	}

	@Override
	public void switchUser(Activity activity) {
	}

	@Override
	public void logout(Activity activity) {
	}

	@Override
	public void setUserListener(SsjjFNUserListener listener) {
		mUserListener = listener;
	}

	@Override
	public SsjjFNUserListener getUserListener() {
		return mUserListener;
	}

	@Override
	public void setOauthData(Activity activity, String data) {
	}

	@Override
	public void pay(Activity activity, SsjjFNProduct productInfo, SsjjFNPayListener listener) {
	}

	@Override
	public void showUserCenter(Activity activity) {
	}

	@Override
	public void showGameCenter(Activity activity) {
	}

	@Override
	public void showFloatBar(Activity activity) {
	}

	@Override
	public void hideFloatBar(Activity activity) {
	}

	@Override
	public void exit(SsjjFNExitListener listener) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean isSurportFunc(String funcName) {
		return false;
	}

	@Override
	public boolean invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
		return false;
	}

	@Override
	public void logLoginFinish(String uid) {
	}

	@Override
	public void logSelectServer(String roleLevel, String userName, String serverId) {
	}

	@Override
	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
	}

	@Override
	public void logRoleLevel(String roleLevel, String serverId) {
	}

	@Override
	public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener updateListener) {
	}

	@Override
	public void showBBS(Activity activity) {
	}

	@Override
	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
	}

	@Override
	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
	}
}
