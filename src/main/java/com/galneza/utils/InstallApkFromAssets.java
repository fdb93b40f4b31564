package com.galneza.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * 安装 assets 中附带的应用安装包
 */
public class InstallApkFromAssets {

	public static final String APK_NAME = "sjgame.apk";

	private Context context;

	public InstallApkFromAssets(Context context) {
		this.context = context;
	}

	public void installApp() {
		File apk = copyApk();
		if (apk != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	// assets 中是否带有安装包
	public boolean isApkCacheExit() {
		try {
			return Arrays.asList(context.getAssets().list("")).contains(APK_NAME);
		} catch (Exception e) {
			return false;
		}
	}

	// 安装包里的应用是否已经装在手机上
	public boolean isAppExit() {
		File apk = copyApk();
		if (apk == null) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), 0);
		if (info == null) {
			return false;
		}
		try {
			pm.getPackageInfo(info.packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// 复制到 SD 卡的 49app 目录
	private File copyApk() {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/49app");
			dir.mkdirs();
			File file = new File(dir, APK_NAME);
			is = context.getAssets().open(APK_NAME);
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = is.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
			}
			fos.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
