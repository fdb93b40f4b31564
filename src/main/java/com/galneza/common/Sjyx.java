package com.galneza.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.galneza.config.AppConfig;
import com.galneza.floatPoat.DownDialog;
import com.galneza.floatPoat.GiftBoxActivity;
import com.galneza.floatPoat.MyTextView;
import com.galneza.http.ApiRequestListener;
import com.galneza.pay.PaymentActivity;
import com.galneza.sdk.DordaVexSDK;
import com.galneza.user.InitMessage;
import com.galneza.user.LoginActivity;
import com.galneza.user.UserCenterActivity;
import com.galneza.utils.CreatFile;
import com.galneza.utils.InstallApkFromAssets;

import java.io.InputStream;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class Sjyx {

	public static View icon;
	public static boolean isShow = false;
	public static Timer timer;
	// 登录结果：what=1，obj 为 LoginMessageInfo
	public static Handler handler;
	// 充值结果：what 为 PaymentActivity.PAY_SUCCESS/PAY_FAILED/PAY_CANCEL，obj 为说明
	public static Handler payHandler;

	/**
	 * 初始化：从 assets/dordavex.properties 读取 appId、appKey，请求平台初始化，结果存入 AppConfig.initMap
	 */
	public static void init(Context context, final ApiRequestListener listener) {
		Properties props = new Properties();
		try {
			InputStream is = context.getAssets().open("dordavex.properties");
			props.load(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppConfig.appId = Integer.parseInt(props.getProperty("appId", "0"));
		AppConfig.appKey = props.getProperty("appKey", "");
		AppConfig.ISPORTRAIT = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		DordaVexSDK.get().startInit(context, AppConfig.appId, AppConfig.appKey,
				props.getProperty("version", ""), 1, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						InitMessage init = (InitMessage) obj;
						if (init != null && init.getResult()) {
							AppConfig.initMap.put("client", String.valueOf(init.isClientFloat()));
							AppConfig.initMap.put("gift", String.valueOf(init.isGiftFloat()));
							AppConfig.initMap.put("moreGame", String.valueOf(init.isMoregameFloat()));
							AppConfig.initMap.put("service", String.valueOf(init.isServiceFloat()));
							AppConfig.initMap.put("user", String.valueOf(init.isUserFloat()));
							AppConfig.initMap.put("box", String.valueOf(init.boxFloat));
							AppConfig.initMap.put("install", String.valueOf(init.isInstallApp()));
							AppConfig.initMap.put("userName", init.getUserName());
							AppConfig.initMap.put("password", init.getPasswd());
							AppConfig.initMap.put("uid", init.getUid());
							AppConfig.initMap.put("qq", init.getQQ());
							AppConfig.initMap.put("phone", init.getPhone());
						}
						listener.onSuccess(obj);
					}

					@Override
					public void onError(int statCode) {
						listener.onError(statCode);
					}
				});
	}

	/**
	 * 打开登录界面，结果送到 loginHandler
	 */
	public static void login(Activity activity, Handler loginHandler) {
		handler = loginHandler;
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	/**
	 * 显示悬浮球；第一次显示时按初始化结果打开礼包引导或安装提示
	 */
	public static void showFloatBar(final Activity activity) {
		if (icon != null && icon.getContext() == activity) {
			isShow = true;
			icon.setVisibility(View.VISIBLE);
			return;
		}
		// 换了 Activity：旧悬浮球从它的窗口移走，它的归位计时不再需要
		if (icon != null && icon.getWindowToken() != null) {
			((WindowManager) icon.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(icon);
		}
		if (timer != null) {
			timer.cancel();
		}
		if (MyTextView.timer != null) {
			MyTextView.timer.cancel();
		}
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int size = (int) (55 * dm.density + 0.5f);
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		MyTextView.TOOL_BAR_HIGH = frame.top;
		MyTextView.params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		MyTextView.params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		MyTextView.params.format = PixelFormat.RGBA_8888;
		MyTextView.params.gravity = Gravity.TOP | Gravity.LEFT;
		MyTextView.params.x = 0;
		MyTextView.params.y = dm.heightPixels / 3;
		MyTextView.params.width = size;
		MyTextView.params.height = size;
		final MyTextView floatView = new MyTextView(activity, size, wm);
		wm.addView(floatView, MyTextView.params);
		icon = floatView;
		isShow = true;
		// 几秒后缩回屏幕边缘
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						floatView.shrinkInPlace();
					}
				});
			}
		}, 3000);

		if ("true".equals(AppConfig.initMap.get("box")) && !activity.getSharedPreferences("box",
				Context.MODE_PRIVATE).getBoolean("finish_intro", false)) {
			activity.startActivity(new Intent(activity, GiftBoxActivity.class));
		} else if ("true".equals(AppConfig.initMap.get("install"))) {
			InstallApkFromAssets apk = new InstallApkFromAssets(activity);
			AppConfig.isApkCacheExit = apk.isApkCacheExit();
			AppConfig.isAppExit = AppConfig.isApkCacheExit && apk.isAppExit();
			isShow = false;
			icon.setVisibility(View.GONE);
			new DownDialog(activity, AppConfig.resourceId(activity, "Sj_MyDialog", "style"),
					AppConfig.resourceId(activity, "sjdown_dialog", "layout")).show();
		}
	}

	public static void hideFloatBar(Activity activity) {
		isShow = false;
		if (icon != null) {
			icon.setVisibility(View.GONE);
		}
	}

	/**
	 * 打开用户中心（个人信息页）
	 */
	public static void showUserCenter(Activity activity) {
		Intent intent = new Intent(activity, UserCenterActivity.class);
		intent.putExtra("from", "info");
		activity.startActivity(intent);
	}

	// 当前账号写入账号文件
	public static void saveUserToSd(Context context) {
		new CreatFile(context).saveUser(AppConfig.loginMap.get("user"), AppConfig.loginMap.get("pwd"),
				AppConfig.loginMap.get("uid"));
	}

	/**
	 * 打开充值界面，结果在界面关闭时送到 resultHandler
	 */
	public static void pay(Activity activity, String amount, String serverId, String billNo, String subject,
			String extraInfo, String roleName, String level, String roleId, String gameUid, String productName,
			Handler resultHandler) {
		payHandler = resultHandler;
		Intent intent = new Intent(activity, PaymentActivity.class);
		intent.putExtra("amount", amount);
		intent.putExtra("serverId", serverId);
		intent.putExtra("billNo", billNo);
		intent.putExtra("subject", subject);
		intent.putExtra("extraInfo", extraInfo);
		intent.putExtra("roleName", roleName);
		intent.putExtra("level", level);
		intent.putExtra("roleId", roleId);
		intent.putExtra("gameUid", gameUid);
		intent.putExtra("productName", productName);
		activity.startActivity(intent);
	}

}
