package com.fenromex.sy4399;

public class Config {
	public static final int SDK_4399 = 1;
	public static final int SDK_FN = 2;

	// 本渠道包走FN SDK
	public static int SDK_SOURCE = SDK_FN;
	public static boolean isDebug = false;

	private static String m_weiXinAppId = "";

	public static void setWeiXinAppId(String appId) {
		m_weiXinAppId = appId;
	}
}
