package com.fenromex.sy4399;

import android.os.Build;
import android.provider.Settings;

public class PhoneTools {
	// 结果用在文件名里，不能含有 '/'
	public static String getPhoneType() {
		return (Build.MANUFACTURER + "_" + Build.MODEL).replace('/', '_').replace(' ', '_');
	}

	public static String getDeviceID() {
		String id = Settings.Secure.getString(JCNativeJava.getGameContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "unknown" : id.replace('/', '_');
	}
}
