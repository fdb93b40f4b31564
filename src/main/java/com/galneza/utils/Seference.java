package com.galneza.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 偏好设置：账号列表存于 "account_file_name"（account_i / password_i / uid_i，1 为最近登录）
 */
public class Seference {

	private static final String ACCOUNT_FILE = "account_file_name";
	private Context context;

	public Seference(Context context) {
		this.context = context.getApplicationContext();
	}

	public static Seference getInstance(Context context) {
		return new Seference(context);
	}

	public boolean isExitData() {
		return !getPreferenceData(ACCOUNT_FILE, "account_1").isEmpty();
	}

	public String getPreferenceData(String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public void savePreferenceData(String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public String getContentPW(String key) {
		return new String(Base64.decode(getPreferenceData(ACCOUNT_FILE, key), Base64.NO_WRAP));
	}

	// 新账号排第一，同名旧记录去掉
	public void saveAccount(String user, String pwd, String uid) {
		List<HashMap<String, String>> list = getContentList();
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).get("account").equals(user)) {
				list.remove(i);
			}
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("account", user);
		map.put("password", pwd);
		map.put("uid", uid);
		list.add(0, map);
		SharedPreferences.Editor editor = context.getSharedPreferences(ACCOUNT_FILE, Context.MODE_PRIVATE).edit();
		for (int i = 0; i < list.size(); i++) {
			editor.putString("account_" + (i + 1), list.get(i).get("account"));
			editor.putString("password_" + (i + 1),
					Base64.encodeToString(list.get(i).get("password").getBytes(), Base64.NO_WRAP));
			editor.putString("uid_" + (i + 1), list.get(i).get("uid"));
		}
		editor.commit();
	}

	public List<HashMap<String, String>> getContentList() {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (int i = 1; !getPreferenceData(ACCOUNT_FILE, "account_" + i).isEmpty(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("account", getPreferenceData(ACCOUNT_FILE, "account_" + i));
			map.put("password", getContentPW("password_" + i));
			map.put("uid", getPreferenceData(ACCOUNT_FILE, "uid_" + i));
			list.add(map);
		}
		return list;
	}

}
