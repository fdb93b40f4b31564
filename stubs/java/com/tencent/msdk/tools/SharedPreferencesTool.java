/*
 * Stand-in for Tencent MSDK's preferences helper: keeps MSDK's values in the app's SharedPreferences.
 */
package com.tencent.msdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesTool {
	private static final String NAME = "msdk";

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/* two values, a boolean and a string, written together */
	public static void putDouble(Context ctx, String boolKey, boolean boolValue, String stringKey, String stringValue) {
		prefs(ctx).edit().putBoolean(boolKey, boolValue).putString(stringKey, stringValue).commit();
	}

	public static boolean getBoolean(Context ctx, String key, boolean defValue) {
		return prefs(ctx).getBoolean(key, defValue);
	}

	public static void putString(Context ctx, String key, String value) {
		prefs(ctx).edit().putString(key, value).commit();
	}

	public static String getString(Context ctx, String key, String defValue) {
		return prefs(ctx).getString(key, defValue);
	}
}
