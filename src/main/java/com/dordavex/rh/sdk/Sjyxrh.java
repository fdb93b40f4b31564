package com.dordavex.rh.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dordavex.rh.http.ApiRequestListener;

import java.io.InputStream;
import java.util.Properties;

/**
 * rh 入口：MSDK 登录经 MsdkCallback 到 rh 服务器校验，结果（LoginMessageInfo）交给 apiRListener
 */
public class Sjyxrh {

	public static ApiRequestListener apiRListener;
	public static int rhappid;
	public static String rh_serviceId;
	// MSDK 是否已登录
	public static boolean isLogin = false;

	private static Sjyxrh sjyxrh;
	private Context context;

	// rhappid 取自 assets/dordavex.properties
	public static Sjyxrh getInstatnce(Context context) {
		if (sjyxrh == null) {
			sjyxrh = new Sjyxrh();
			Properties props = new Properties();
			try {
				InputStream is = context.getAssets().open("dordavex.properties");
				props.load(is);
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			rhappid = Integer.parseInt(props.getProperty("appId", "0"));
		}
		sjyxrh.context = context;
		return sjyxrh;
	}

	// 登录时不显示等待框，这里无框可关
	public void stopWaiting() {
	}

	public void letUserLogin() {
		isLogin = true;
	}

	// 未登录或登录失败：打开 QQ/微信 登录选择
	public void letUserLogout() {
		isLogin = false;
		context.startActivity(new Intent(context, QwLogin.class));
	}

	// 拉起游戏的账号与当前登录的账号不同
	public void showDiffLogin() {
		new AlertDialog.Builder(context).setTitle("提示")
				.setMessage("拉起游戏的账号与当前登录的账号不一致，是否切换账号？")
				.setPositiveButton("切换账号", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						letUserLogout();
					}
				}).setNegativeButton("取消", null).show();
	}

}
