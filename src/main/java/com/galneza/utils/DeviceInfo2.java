package com.galneza.utils;

import android.content.Context;

public class DeviceInfo2 extends DeviceInfo {

	public DeviceInfo2(Context context) {
		super(context);
	}

	public String getUdid() {
		return getUuid();
	}

	public String getMobile() {
		return getNativePhoneNumber();
	}

}
