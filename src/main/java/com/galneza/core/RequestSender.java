package com.galneza.core;

import com.galneza.config.WebApi;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;

import java.util.HashMap;
import java.util.Map;

public class RequestSender extends WebApi {

	// url -> "get" 或 "post"，未列出的url用post
	public static Map<String, String> ApiUrls = new HashMap<String, String>();

	public static ApiAsyncTask sendRequest(String url,
			ApiRequestListener listener, HashMap<String, String> params,
			String tag) {
		return startThreadRequest(url, listener,
				new HashMap<String, Object>(params), tag);
	}

}
