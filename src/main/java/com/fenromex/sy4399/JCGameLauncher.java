package com.fenromex.sy4399;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.example.rlsz.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class JCGameLauncher {

	public static void tryExitGame() {
		Activity activity = JCNativeJava.getGameActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getString(R.string.quit_info));
		builder.setPositiveButton(activity.getString(R.string.ok_label), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				exitGame();
			}
		});
		builder.setNegativeButton(activity.getString(R.string.cancel_label), null);
		builder.create().show();
	}

	public static void exitGame() {
		JCNativeCPP.nativeGameEnd();
		JCNativeJava.getGameActivity().finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static String getIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					if (!addr.isLoopbackAddress() && addr instanceof Inet4Address)
						return addr.getHostAddress();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getOS() {
		return "android";
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	// AD:手机 AP:平板
	public static String getDeviceType() {
		int layout = JCNativeJava.getGameContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "AP" : "AD";
	}

	public static String getScreenSize() {
		DisplayMetrics dm = JCNativeJava.getGameContext().getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	private static NetworkInfo getNetworkInfo() {
		ConnectivityManager cm = (ConnectivityManager) JCNativeJava.getGameContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	// 接入点名称，如 CMNET、UNIWAP
	public static String getNetOperator() {
		NetworkInfo info = getNetworkInfo();
		return info == null || info.getExtraInfo() == null ? "" : info.getExtraInfo();
	}

	public static String getNetType() {
		NetworkInfo info = getNetworkInfo();
		if (info == null)
			return "";
		if (info.getType() == ConnectivityManager.TYPE_WIFI)
			return "wifi";
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return "2g";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "4g";
		default:
			return "3g";
		}
	}
}
