package com.lanvelor.fnsdk.lang;

public class SsjjFNLang {
	public static String TAG = "zh_CN";
	public static String MSG_UID_IS_INVAILID = "uid 无效";
}
