package com.dordavex.rh.utils;

import android.content.Context;

// 与 galneza 共用一个偏好设置工具
public class Seference extends com.galneza.utils.Seference {

	public Seference(Context context) {
		super(context);
	}

}
