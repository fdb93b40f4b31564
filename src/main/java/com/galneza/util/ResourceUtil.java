package com.galneza.util;

import android.content.Context;

import com.galneza.config.AppConfig;

public class ResourceUtil extends AppConfig {

	public static int getResourceId(Context context, String name, String type) {
		return resourceId(context, name, type);
	}

}
