package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.platform.FNAdapter;

public class SsjjFNSDK {
	private static SsjjFNSDK instance = null;

	private SsjjFNAdapterImpl mAdapterImpl = new SsjjFNAdapterImpl();

	private SsjjFNSDK() {
		mAdapterImpl.setSsjjFNAdapter(new FNAdapter());
	}

	public static SsjjFNSDK getInstance() {
		if (instance == null)
			instance = new SsjjFNSDK();
		return instance;
	}

	public void init(Activity activity, SsjjFNInitListener listener) {
		mAdapterImpl.init(activity, listener);
	}

	public boolean isSurportFunc(String funcName) {
		return SsjjFNFuncWraper.isSurportFunc(funcName) || mAdapterImpl.isSurportFunc(funcName);
	}

	public boolean invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
		if (SsjjFNFuncWraper.isSurportFunc(funcName))
			return SsjjFNFuncWraper.invoke(activity, funcName, params, listener);
		return mAdapterImpl.invoke(activity, funcName, params, listener);
	}

	public void login(Activity activity) {
		mAdapterImpl.login(activity);
	}

	public void logout(Activity activity) {
		mAdapterImpl.logout(activity);
	}

	public void switchUser(Activity activity) {
		mAdapterImpl.switchUser(activity);
	}

	public void setUserListener(SsjjFNUserListener listener) {
		mAdapterImpl.setUserListener(listener);
	}

	public void pay(Activity activity, SsjjFNProduct productInfo, SsjjFNPayListener listener) {
		mAdapterImpl.pay(activity, productInfo, listener);
	}

	public void logLoginFinish(String uid) {
		mAdapterImpl.logLoginFinish(uid);
	}

	public void logSelectServer(String roleLevel, String userName, String serverId) {
		mAdapterImpl.logSelectServer(roleLevel, userName, serverId);
	}

	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
		mAdapterImpl.logCreateRole(roleId, roleName, serverId, serverName);
	}

	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		mAdapterImpl.logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
	}

	public void logRoleLevel(String roleLevel, String serverId) {
		mAdapterImpl.logRoleLevel(roleLevel, serverId);
	}

	public void showUserCenter(Activity activity) {
		mAdapterImpl.showUserCenter(activity);
	}

	public void showBBS(Activity activity) {
		mAdapterImpl.showBBS(activity);
	}

	public void showGameCenter(Activity activity) {
		mAdapterImpl.showGameCenter(activity);
	}

	public void showFloatBar(Activity activity) {
		mAdapterImpl.showFloatBar(activity);
	}

	public void hideFloatBar(Activity activity) {
		mAdapterImpl.hideFloatBar(activity);
	}

	public void exit(SsjjFNExitListener listener) {
		mAdapterImpl.exit(listener);
	}

	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
		mAdapterImpl.showPlatformExitDialog(listener);
	}

	public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener updateListener) {
		mAdapterImpl.checkAndUpdateVersion(activity, updateListener);
	}

	public void onNewIntent(Intent intent) {
		mAdapterImpl.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		mAdapterImpl.onActivityResult(requestCode, resultCode, data);
	}

	public void onStart() {
		mAdapterImpl.onStart();
	}

	public void onResume() {
		mAdapterImpl.onResume();
	}

	public void onRestart() {
		mAdapterImpl.onRestart();
	}

	public void onPause() {
		mAdapterImpl.onPause();
	}

	public void onStop() {
		mAdapterImpl.onStop();
	}

	public void onDestroy() {
		mAdapterImpl.onDestroy();
	}
}
