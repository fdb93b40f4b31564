package com.galneza.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceInfo {

	private Context context;
	private TelephonyManager tm;

	public DeviceInfo(Context context) {
		this.context = context;
		this.tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static DeviceInfo getDeviceInfo(Context context) {
		return new DeviceInfo(context);
	}

	// 本机安装时生成并保存的设备标识
	public String getUuid() {
		SharedPreferences sp = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
		String uuid = sp.getString("uuid", "");
		if (uuid.length() == 0) {
			uuid = UUID.randomUUID().toString();
			sp.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	public String getImei() {
		try {
			return tm.getDeviceId();
		} catch (Exception e) {
			return "";
		}
	}

	public String getSystemId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getSerialId() {
		return Build.SERIAL;
	}

	public String getNativePhoneNumber() {
		try {
			return tm.getLine1Number();
		} catch (Exception e) {
			return "";
		}
	}

	public String getSystemInfo() {
		return Build.MODEL + "," + Build.VERSION.RELEASE;
	}

}
