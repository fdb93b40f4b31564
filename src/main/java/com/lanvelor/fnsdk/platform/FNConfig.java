package com.lanvelor.fnsdk.platform;

public class FNConfig {
	public static String fn_platformId = "49";
	public static String fn_platformTag = "49you";
}
