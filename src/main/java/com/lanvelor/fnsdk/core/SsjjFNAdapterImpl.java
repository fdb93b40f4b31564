/*
 * Wraps a platform-specific SsjjFNAdapter and forwards each SDK call to it, adding logging and
 * some checks of its own on the way. The delegate must be set through setSsjjFNAdapter before use:
 * only init tests it for null, so any other call made earlier throws a NullPointerException. The
 * lifecycle callbacks also update the shared SsjjFNLogManager online state. login and pay first
 * consult SsjjFNConfig and may show a maintenance dialog instead of forwarding, and pay also
 * validates and rewrites the product before the delegate sees it.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.lang.SsjjFNLang;

class SsjjFNAdapterImpl extends SsjjFNAdapter {

	/**
	 * Delegate that receives every forwarded call; it is null until setSsjjFNAdapter is called.
	 */
	private SsjjFNAdapter mSsjjFNAdapter = null;
	/**
	 * Copy of the listener given to setUserListener, read only by the closed-login dialog's button
	 * to report onLoginFailed.
	 */
	private SsjjFNUserListener mSsjjFNUserListener = null;

	public void setSsjjFNAdapter(SsjjFNAdapter adapter) {
		mSsjjFNAdapter = adapter;
	}

	public SsjjFNAdapter getSsjjFNAdapter() {
		return mSsjjFNAdapter;
	}

	@Override
	public void init(Activity activity, SsjjFNInitListener listener) {
		LogUtil.i("init, lang = " + SsjjFNLang.TAG + "  sdkVersion = 2.4.5");

		// This guard lets init run before a delegate is installed; in that case nothing happens
		// and the listener is never called.
		if (null != mSsjjFNAdapter) {
			mSsjjFNAdapter.init(activity, listener);
		}
	}

	@Override
	public void onStart() {
		LogUtil.i("onStart");
		// onStart, onResume and onRestart set the log manager's online state to 1 and onStop sets
		// it to 2, while onPause and onDestroy leave it unchanged.
		SsjjFNLogManager.getInstance().onlineState = 1;
		mSsjjFNAdapter.onStart();
	}

	@Override
	public void onResume() {
		LogUtil.i("onResume");
		SsjjFNLogManager.getInstance().onlineState = 1;
		mSsjjFNAdapter.onResume();
	}

	@Override
	public void onRestart() {
		LogUtil.i("onRestart");
		SsjjFNLogManager.getInstance().onlineState = 1;
		mSsjjFNAdapter.onRestart();
	}

	@Override
	public void onPause() {
		LogUtil.i("onPause");
		mSsjjFNAdapter.onPause();
	}

	@Override
	public void onStop() {
		LogUtil.i("onStop");
		SsjjFNLogManager.getInstance().onlineState = 2;
		mSsjjFNAdapter.onStop();
	}

	@Override
	public void onDestroy() {
		LogUtil.i("onDestroy");
		mSsjjFNAdapter.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		LogUtil.i("onNewIntent, " + intent);
		mSsjjFNAdapter.onNewIntent(intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		LogUtil.i("onSaveInstanceState, " + outState);
		mSsjjFNAdapter.onSaveInstanceState(outState);
	}

	@Override
	public void login(final Activity activity) {
		LogUtil.i("login");

		// 检测是否关闭登录
		try {
			// When the config reports isDisabled(1), login is replaced by a dialog and the
			// delegate's login is never called.
			if (SsjjFNConfig.getInstance().isDisabled(1)) {
				SsjjFNLogManager.getInstance().sendEvent(activity, SsjjFNLogManager.fnPlatId, "close_login", "");

				String msg = "亲，系统维护，登录暂时关闭哦~~";
				// The configured message is used only if it has non-blank text; otherwise the
				// built-in default is shown.
				if (null != SsjjFNConfig.getInstance().login.msg && SsjjFNConfig.getInstance().login.msg.trim().length() > 0) {
					msg = "" + SsjjFNConfig.getInstance().login.msg;
				}

				LogUtil.i("login close, " + msg);

				final String msgFinal = msg;
				// The dialog is built inside runOnUiThread because Android dialogs must be created
				// and shown on the UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AlertDialog.Builder builder = SsjjFNUtility.getDialogBuilder(activity);
						builder.setTitle("登录提示");
						builder.setMessage(msgFinal);
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Pressing OK reports the message as a login failure, so the game
								// still gets a callback even though login never started.
								if (null != mSsjjFNUserListener)
									mSsjjFNUserListener.onLoginFailed(msgFinal);
							}
						});
						builder.create().show();
					}
				});

				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		mSsjjFNAdapter.login(activity);
	}

	@Override
	public void switchUser(Activity activity) {
		LogUtil.i("switchUser");
		mSsjjFNAdapter.switchUser(activity);
	}

	@Override
	public void logout(Activity activity) {
		LogUtil.i("logout");
		// Clears SsjjFNTempManager state before the delegate logs out; logoutAdapterOnly skips
		// this step.
		SsjjFNTempManager.getInstance().logout();
		mSsjjFNAdapter.logout(activity);
	}

	protected void logoutAdapterOnly(Activity activity) {
		LogUtil.i("logout adapter only");
		mSsjjFNAdapter.logout(activity);
	}

	@Override
	public void setUserListener(SsjjFNUserListener listener) {
		LogUtil.i("setUserListener");
		mSsjjFNUserListener = listener;
		mSsjjFNAdapter.setUserListener(listener);
	}

	@Override
	public SsjjFNUserListener getUserListener() {
		LogUtil.i("getUserListener");
		// Returns the delegate's listener rather than the copy stored in this class.
		return mSsjjFNAdapter.getUserListener();
	}

	@Override
	public void setOauthData(Activity activity, String data) {
		LogUtil.i("setOauthData");

		SsjjFNTempManager.getInstance().onSetOauthData(activity, data);
		mSsjjFNAdapter.setOauthData(activity, data);
	}

	@Override
	public void pay(final Activity activity, SsjjFNProduct productInfo, final SsjjFNPayListener listener) {
		LogUtil.i("pay, " + productInfo);

		// 检测是否关闭充值
		try {
			// Closing payment is scoped by server: when isDisabled(2) is true, only servers
			// matched by the config's pay.servers are blocked. Exceptions here, including the one
			// from a null productInfo, are printed, and the call continues to the checks below.
			if (SsjjFNConfig.getInstance().isDisabled(2)) {
				String servers = SsjjFNConfig.getInstance().pay.servers;
				String serverId = productInfo.serverId;
				if (this.isInServers(servers, serverId)) {
					showClosePayDialog(activity, listener);
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		SsjjFNProduct product;

		// The checks run in order and the first match ends the call. SsjjFNTempManager may refuse
		// payment and show its bind dialog, with no listener callback. A null product fails. A uid
		// that is null or shorter than two characters after trimming fails with a toast, so "7"
		// fails while "12" passes.
		if (!SsjjFNTempManager.getInstance().checkCanPay()) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					SsjjFNTempManager.getInstance().showBindDialogFromPay(activity);
				}
			});

		} else if (productInfo == null) {
			String msg = "productInfo 为 null";
			LogUtil.e(msg);

			if (listener != null)
				listener.onFailed(msg);
		} else if (productInfo.uid == null || productInfo.uid.trim().length() < 2) {
			final String msg = SsjjFNLang.MSG_UID_IS_INVAILID + ", 值为：" + productInfo.uid;
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				}
			});
			LogUtil.e(msg);

			if (listener != null)
				listener.onFailed(msg);
		} else {

			// A missing or blank price is rewritten to "0" on the caller's own object.
			if (productInfo.price == null || productInfo.price.trim().length() == 0)
				productInfo.price = "0";

			// 检测是否有productId转换计划
			String productIdConvert = SsjjFNProductIdConvertManager.getInstance().convert(activity, productInfo.productId);
			// The caller's object goes through unchanged unless conversion yields a different id.
			// In that case a copy carries the new id, so the caller's productId keeps its value; a
			// null productId always skips the copy.
			product = productInfo;
			if (productInfo.productId != null && !productInfo.productId.equals(productIdConvert)) {
				product = new SsjjFNProduct(productInfo);
				product.productId = productIdConvert;
			}

			mSsjjFNAdapter.pay(activity, product, listener);
		}

	}

	/**
	 * Returns true when payment counts as closed for serverId. A null serverId, a null or blank
	 * list, or "all" in any case matches everything. Otherwise the list is split on '|' and each
	 * entry is compared untrimmed and case-insensitively, so "s1|s2" matches "S2" but not "s3".
	 */
	private boolean isInServers(String servers, String serverId) {
		if (null == serverId || null == servers || servers.trim().length() <= 0 || "all".equalsIgnoreCase(servers))
			return true;

		String[] sers = servers.split("\\|");
		for (String s : sers) {
			if (serverId.equalsIgnoreCase(s)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Sends a pay_disable event, then shows the configured or default message on the UI thread;
	 * the listener's onFailed fires only when OK is pressed.
	 */
	private void showClosePayDialog(final Activity activity, final SsjjFNPayListener listener) {
		SsjjFNLogManager.getInstance().sendEvent(activity, SsjjFNLogManager.fnPlatId, "pay_disable", "");

		String msg = "亲，系统维护，充值暂时关闭哦~~";
		if (null != SsjjFNConfig.getInstance().pay.msg && SsjjFNConfig.getInstance().pay.msg.trim().length() > 0)
			msg = SsjjFNConfig.getInstance().pay.msg;

		LogUtil.i("pay close, " + msg);

		final String msgFinal = msg;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = SsjjFNUtility.getDialogBuilder(activity);
				builder.setTitle("充值提示");
				builder.setMessage(msgFinal);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (null != listener)
							listener.onFailed(msgFinal);
					}
				});
				builder.create().show();
			}
		});
	}

	@Override
	public void showUserCenter(Activity activity) {
		LogUtil.i("showUserCenter");
		mSsjjFNAdapter.showUserCenter(activity);
	}

	@Override
	public void showGameCenter(Activity activity) {
		LogUtil.i("showGameCenter");
		mSsjjFNAdapter.showGameCenter(activity);
	}

	@Override
	public void showFloatBar(Activity activity) {
		LogUtil.i("showFloatBar");
		mSsjjFNAdapter.showFloatBar(activity);
	}

	@Override
	public void hideFloatBar(Activity activity) {
		LogUtil.i("hideFloatBar");
		mSsjjFNAdapter.hideFloatBar(activity);
	}

	@Override
	public void exit(SsjjFNExitListener listener) {
		LogUtil.i("exit");
		// Releases SsjjFNTempManager before handing exit to the delegate.
		SsjjFNTempManager.getInstance().release();
		mSsjjFNAdapter.exit(listener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.i("onActivityResult, " + requestCode + ", " + resultCode + ", " + data);
		mSsjjFNAdapter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean isSurportFunc(String funcName) {
		return mSsjjFNAdapter.isSurportFunc(funcName);
	}

	@Override
	public boolean invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
		return mSsjjFNAdapter.invoke(activity, funcName, params, listener);
	}

	@Override
	public void logLoginFinish(String uid) {
		LogUtil.i("logLoginFinish, " + uid);
		mSsjjFNAdapter.logLoginFinish(uid);
	}

	@Override
	public void logSelectServer(String roleLevel, String userName, String serverId) {
		LogUtil.i("logSelectServer, " + roleLevel + ", " + userName + ", " + serverId);
		mSsjjFNAdapter.logSelectServer(roleLevel, userName, serverId);
	}

	@Override
	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
		LogUtil.i("logCreateRole, " + roleName + ", " + serverId + ", " + serverName);
		mSsjjFNAdapter.logCreateRole(roleId, roleName, serverId, serverName);
	}

	@Override
	public void logRoleLevel(String roleLevel, String serverId) {
		LogUtil.i("logRoleLevel, " + roleLevel + ", " + serverId);
		mSsjjFNAdapter.logRoleLevel(roleLevel, serverId);
	}

	@Override
	public void checkAndUpdateVersion(final Activity activity, final SsjjFNUpdateListener updateListener) {
		LogUtil.i("checkAndUpdateVersion");
		// The delegate's update check runs on the UI thread; the Thread object serves only as a
		// Runnable and is never started.
		activity.runOnUiThread(new Thread() {
			@Override
			public void run() {
				mSsjjFNAdapter.checkAndUpdateVersion(activity, updateListener);
			}
		});
	}

	@Override
	public void showBBS(Activity activity) {
		LogUtil.i("showBBS");
		mSsjjFNAdapter.showBBS(activity);
	}

	@Override
	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		LogUtil.i("logEnterGame, " + roleId + ", " + roleName + ", " + roleLevel + ", " + serverId + ", " + serverName);
		// Entering the game is recorded by SsjjFNLogManager as well as by the delegate, while the
		// other log calls in this class go only to the delegate.
		SsjjFNLogManager.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);

		mSsjjFNAdapter.logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
	}

	@Override
	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
		LogUtil.i("showPlatformExitDialog");
		mSsjjFNAdapter.showPlatformExitDialog(listener);
	}
}
