package com.galneza.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

	public static int appId;
	public static String appKey;
	public static String FUSE = "";
	public static boolean ISPORTRAIT = false;

	public static String uid = "";
	public static String userName;
	public static String token;
	public static String timeStamp;
	public static int userType;
	public static String verifySign;
	public static boolean isFirst = true;

	public static String GAME_TIME = "game_time";
	public static boolean isApkCacheExit = false;
	public static boolean isAppExit = false;

	// 初始化返回：悬浮窗开关 client/gift/moreGame/service/user，userName/password/uid，qq/phone
	public static Map<String, String> initMap = new HashMap<String, String>();
	// 注册后待自动登录的 user/password
	public static Map<String, String> tempMap = new HashMap<String, String>();
	// 当前账号 user/pwd/uid
	public static Map<String, String> loginMap = new HashMap<String, String>();

	public static int resourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}

	public static void saveMap(String user, String pwd, String id) {
		loginMap.put("user", user);
		loginMap.put("pwd", pwd);
		loginMap.put("uid", id);
	}

	public static void clear() {
		tempMap.clear();
	}

}
