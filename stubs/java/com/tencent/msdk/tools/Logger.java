/*
 * Stand-in for Tencent MSDK's log helper.
 */
package com.tencent.msdk.tools;

import android.util.Log;

public class Logger {
	public static void d(String msg) {
		Log.d("WeGame", msg);
	}

	public static void e(String msg) {
		Log.e("WeGame", msg);
	}
}
