package com.galneza.config;

import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiHttpTask;
import com.galneza.http.ApiRequestListener;

import java.util.HashMap;

public class WebApi {

	public static ApiAsyncTask startThreadRequest(String webApi,
			ApiRequestListener listener, HashMap<String, Object> params,
			String verifySign) {
		ApiAsyncTask task = new ApiHttpTask(webApi, listener, params, verifySign);
		task.start();
		return task;
	}

}
