/*
 * Defines the server endpoint URLs, records the HTTP verb for each in a shared map, and starts
 * each request on its own thread. Callers pass an endpoint constant and a parameter map to
 * startThreadRequest, which wraps them in a DordaVexApiTask and returns the task already running,
 * so it can later be cancelled.
 */
package com.dordavex.rh.config;

import android.content.Context;

import com.dordavex.rh.http.ApiAsyncTask;
import com.dordavex.rh.http.ApiRequestListener;
import com.dordavex.rh.http.DordaVexApiTask;

import java.util.HashMap;
import java.util.Map;

public class WebApi {
	private static final String LOGTAG = "WebApi";
	public static String RH_UID="";

	public static final String HOST7 = "https://api.gameunion.example";

	public static final String ACTION_INIT = HOST7+ "/Api/Fusion/Init";
	public static final String ACTION_LOGON =  HOST7+"/Api/Fusion/Login" ;
	public static final String ACTION_PAY = HOST7+"/Api/Fusion/Pay";
	public static final String ACTION_PAY_INNER_CALLBAK= HOST7+"/Api/Fusion/msdk_pay";
	
	public static final String ACTION_TENCENTLOGIN =HOST7+ "/V7/Accounts/RegLogin";

	public static final String ACTION_PLATFORM =HOST7+ "/Api/Fusion/Platform_pay";

	/**
	 * Keyed by the full endpoint URL; every endpoint defined above maps to post.
	 */
	public static Map<String, String> HttpTypeMap = new HashMap<String, String>();
	static {
		HttpTypeMap.put(ACTION_INIT, "post");
		HttpTypeMap.put(ACTION_LOGON, "post");
		HttpTypeMap.put(ACTION_PAY, "post");
		HttpTypeMap.put(ACTION_PAY_INNER_CALLBAK, "post");
		HttpTypeMap.put(ACTION_TENCENTLOGIN, "post");
		HttpTypeMap.put(ACTION_PLATFORM, "post");
		
	}

	/**
	 * The thread is started before the task is returned, so the request may already be under way
	 * when the caller receives it.
	 */
	public static ApiAsyncTask startThreadRequest(String webApi,
			ApiRequestListener listener, HashMap<String, Object> params,
			Context context) {
		ApiAsyncTask task = new DordaVexApiTask(webApi, listener, params, context);
		task.start();
		return task;
	}

}
