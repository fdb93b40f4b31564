package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiRequestListener;
import com.galneza.pay.PaymentActivity;
import com.galneza.sdk.DordaVexSDK;
import com.galneza.update.UpdataDialog;
import com.galneza.update.UpdateApp;
import com.galneza.user.InitMessage;

import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

import org.json.JSONException;
import org.json.JSONObject;

// 本渠道(49you)的FN适配器：FN的调用转给平台SDK(Sjyx)
public class FNAdapter extends SsjjFNAdapter {

	private SsjjFNUserListener mUserListener = null;
	private UpdataDialog mUpdataDialog = null;

	// 平台登录界面的结果(Sjyx.handler, what=1)转成FN的登录回调
	private class LoginHandler extends Handler {
		private final boolean mSwitch;

		LoginHandler(boolean isSwitch) {
			super(Looper.getMainLooper());
			mSwitch = isSwitch;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what != 1 || mUserListener == null)
				return;
			LoginMessageInfo info = (LoginMessageInfo) msg.obj;
			if ("success".equals(info.getResult())) {
				SsjjFNUser user = new SsjjFNUser();
				user.name = info.getUserName();
				user.uid = info.getUid();
				try {
					user.ext = new JSONObject().put("token", info.getToken()).put("timestamp", info.getTimestamp())
							.put("sign", info.getSign()).toString();
				} catch (JSONException e) {
					user.ext = "";
				}
				if (mSwitch)
					mUserListener.onSwitchUser(user);
				else
					mUserListener.onLoginSucceed(user);
			} else if ("back".equals(info.getMessage())) {
				mUserListener.onLoginCancel();
			} else {
				mUserListener.onLoginFailed(info.getMessage());
			}
		}
	}

	@Override
	public void init(Activity activity, final SsjjFNInitListener listener) {
		Sjyx.init(activity, new ApiRequestListener() {
			@Override
			public void onSuccess(Object obj) {
				InitMessage init = (InitMessage) obj;
				if (init != null && init.getResult())
					listener.onSucceed();
				else
					listener.onFailed(init == null ? "初始化数据错误" : init.getMessage());
			}

			@Override
			public void onError(int statCode) {
				listener.onFailed("网络错误：" + statCode);
			}
		});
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
		Sjyx.login(activity, new LoginHandler(false));
	}

	@Override
	public void switchUser(Activity activity) {
		Sjyx.login(activity, new LoginHandler(true));
	}

	@Override
	public void logout(Activity activity) {
		AppConfig.uid = "";
		AppConfig.userName = null;
		AppConfig.token = null;
		if (mUserListener != null)
			mUserListener.onLogout();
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
	public void pay(Activity activity, SsjjFNProduct productInfo, final SsjjFNPayListener listener) {
		// 充值界面关闭时的结果(Sjyx.payHandler)转成FN的支付回调
		Handler resultHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (listener == null)
					return;
				if (msg.what == PaymentActivity.PAY_SUCCESS)
					listener.onSucceed();
				else if (msg.what == PaymentActivity.PAY_FAILED)
					listener.onFailed((String) msg.obj);
				else
					listener.onCancel();
			}
		};
		Sjyx.pay(activity, productInfo.price, productInfo.serverId, productInfo.callbackInfo, productInfo.productName,
				productInfo.productDesc, productInfo.roleName, productInfo.level, productInfo.roleId, productInfo.uid,
				productInfo.productName, resultHandler);
	}

	@Override
	public void showUserCenter(Activity activity) {
		Sjyx.showUserCenter(activity);
	}

	@Override
	public void showGameCenter(Activity activity) {
	}

	@Override
	public void showFloatBar(final Activity activity) {
		// 游戏从GL线程调用，悬浮球要在UI线程加到窗口
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Sjyx.showFloatBar(activity);
			}
		});
	}

	@Override
	public void hideFloatBar(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Sjyx.hideFloatBar(activity);
			}
		});
	}

	@Override
	public void exit(SsjjFNExitListener listener) {
		listener.onCompleted();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean isSurportFunc(String funcName) {
		return SsjjFNTag.FUNC_switchUser.equals(funcName) || SsjjFNTag.FUNC_showUserCenter.equals(funcName)
				|| SsjjFNTag.FUNC_showFloatBar.equals(funcName) || SsjjFNTag.FUNC_hideFloatBar.equals(funcName);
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
	public void checkAndUpdateVersion(final Activity activity, final SsjjFNUpdateListener updateListener) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			updateListener.onNotSDCard();
			return;
		}
		String ver;
		try {
			ver = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			updateListener.onException(e.toString());
			return;
		}
		DordaVexSDK.get().startUpdateApp(activity, AppConfig.appId, AppConfig.appKey, ver, new ApiRequestListener() {
			@Override
			public void onSuccess(Object obj) {
				final UpdateApp update = (UpdateApp) obj;
				if (update == null) {
					updateListener.onCheckVersionFailure();
				} else if (!update.getResult()) {
					updateListener.onNotNewVersion();
				} else {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							showUpdataDialog(activity, update, updateListener);
						}
					});
				}
			}

			@Override
			public void onError(int statCode) {
				updateListener.onNetWorkError();
			}
		});
	}

	// 平台的更新框：更新则打开下载地址，下次再说则取消更新；UpdateType "1" 为强制更新
	private void showUpdataDialog(final Activity activity, final UpdateApp update, final SsjjFNUpdateListener updateListener) {
		final boolean force = "1".equals(update.getType());
		mUpdataDialog = new UpdataDialog(activity, AppConfig.resourceId(activity, "Sj_MyDialog", "style"), update.getUpdatetip(),
				new UpdataDialog.UpdataListener() {
					@Override
					public void onClick(View v) {
						mUpdataDialog.dismiss();
						if (v.getId() == AppConfig.resourceId(activity, "button_updata", "id")) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl())));
							if (force)
								updateListener.onForceUpdateLoading();
							else
								updateListener.onNormalUpdateLoading();
						} else if (force) {
							updateListener.onCancelForceUpdate();
						} else {
							updateListener.onCancelNormalUpdate();
						}
					}
				});
		mUpdataDialog.show();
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
