package com.fenromex.sy4399;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.rlsz.R;

import java.io.File;
import java.io.FileOutputStream;

public class JCUtils {
	private static final String TAG = "cocos2d-x debug info";

	public static void reportError(String msg) {
		Log.e(TAG, "reportError: " + msg);
	}

	// 回调Lua并释放本次对话框的两个Lua函数
	private static void callLuaAndRelease(final int luaFunc, final int otherFunc, final String param) {
		JCNativeJava.getGameActivity().runOnGLThread(new Runnable() {
			public void run() {
				if (luaFunc != -1) {
					JCNativeCPP.callLuaFunctionWithString(luaFunc, param);
					JCNativeCPP.releaseLuaFunction(luaFunc);
				}
				if (otherFunc != -1)
					JCNativeCPP.releaseLuaFunction(otherFunc);
			}
		});
	}

	public static void showDialogAlert(String title, String msg, final int okLuaFunc, final int cancelLuaFunc) {
		Activity activity = JCNativeJava.getGameActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton(activity.getString(R.string.ok_label), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				callLuaAndRelease(okLuaFunc, cancelLuaFunc, "ok");
			}
		});
		if (cancelLuaFunc != -1) {
			builder.setNegativeButton(activity.getString(R.string.cancel_label), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					callLuaAndRelease(cancelLuaFunc, okLuaFunc, "cancel");
				}
			});
		}
		builder.create().show();
	}

	public static void showDialogAlert(String title, String msg, int okLuaFunc) {
		showDialogAlert(title, msg, okLuaFunc, -1);
	}

	// 没有GL帧缓冲可读，截取窗口的界面
	public static void screenShot(int w, int h, String path, int luaFunc) {
		String result = "";
		try {
			View view = JCNativeJava.getGameActivity().getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			if (view.getWidth() > 0 && view.getHeight() > 0)
				canvas.scale((float) w / view.getWidth(), (float) h / view.getHeight());
			view.draw(canvas);
			FileOutputStream out = new FileOutputStream(path);
			bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			result = path;
		} catch (Exception e) {
			reportError("screenShot " + e);
		}
		callLuaAndRelease(luaFunc, -1, result);
	}

	public static void setClipboard(String str) {
		ClipboardManager cm = (ClipboardManager) JCNativeJava.getGameContext().getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", str));
	}

	public static void openApkFile(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		JCNativeJava.getGameActivity().startActivity(intent);
	}

	public static void toast(final Activity activity, final String msg, final int duration) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, msg, duration).show();
			}
		});
	}

	// 把 \\uXXXX 转义还原成字符
	public static String convertUnicode(String str) {
		StringBuffer sb = new StringBuffer();
		int i = 0;
		while (i < str.length()) {
			char c = str.charAt(i);
			if (c == '\\' && i + 6 <= str.length() && str.charAt(i + 1) == 'u') {
				try {
					sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
					i += 6;
					continue;
				} catch (NumberFormatException e) {
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}
}
