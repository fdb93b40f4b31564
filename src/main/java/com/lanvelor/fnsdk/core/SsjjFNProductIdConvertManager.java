package com.lanvelor.fnsdk.core;

import android.app.Activity;

// productId 转换计划。本渠道包没有转换计划，原样返回
public class SsjjFNProductIdConvertManager {
	private static SsjjFNProductIdConvertManager instance = null;

	public static SsjjFNProductIdConvertManager getInstance() {
		if (instance == null)
			instance = new SsjjFNProductIdConvertManager();
		return instance;
	}

	public String convert(Activity activity, String productId) {
		return productId;
	}
}
