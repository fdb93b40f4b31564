package com.dordavex.rh.utils;

import android.content.Context;

// 与 galneza 共用设备信息
public class DeviceInfo extends com.galneza.utils.DeviceInfo {

	public DeviceInfo(Context context) {
		super(context);
	}

	public static DeviceInfo getDeviceInfo(Context context) {
		return new DeviceInfo(context);
	}

}
