package com.dordavex.rh.http;

import android.content.Context;

import com.dordavex.rh.config.WebApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class DordaVexApiTask extends ApiAsyncTask {

	private ApiRequestListener listener;
	private HttpClient httpClient;
	private String url;
	private HashMap<String, Object> params;
	HttpResponse httpResponse = null;
	HttpPost httpRequest = null;

	public DordaVexApiTask(String url, ApiRequestListener listener, HashMap<String, Object> params, Context context) {
		this.url = url;
		this.listener = listener;
		this.params = params;
		initClient();
	}

	private Object execute() {
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, Object> e : params.entrySet()) {
				pairs.add(new BasicNameValuePair(e.getKey(), e.getValue() == null ? "" : e.getValue().toString()));
			}
			httpRequest = new HttpPost(url);
			httpRequest.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			httpResponse = httpClient.execute(httpRequest);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (HttpStatus.SC_OK != statusCode) {
				httpRequest.abort();
				return statusCode;
			}
			return parse(EntityUtils.toString(httpResponse.getEntity(), "UTF-8"));
		} catch (Exception e) {
			return 0;
		} finally {
			if (httpRequest != null) {
				httpRequest.abort();
			}
			if (httpResponse != null) {
				try {
					HttpEntity he = httpResponse.getEntity();
					if (he != null) {
						he.consumeContent();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			httpClient.getConnectionManager().shutdown();
		}
	}

	// ACTION_PLATFORM 等没有解析的请求，结果为 null
	private Object parse(String response) throws Exception {
		if (url.equals(WebApi.ACTION_INIT)) {
			return JSONParse.parseInitMsg(response);
		} else if (url.equals(WebApi.ACTION_LOGON)) {
			return JSONParse.parseLogon(response);
		} else if (url.equals(WebApi.ACTION_PAY)) {
			return JSONParse.parsePay(response);
		} else if (url.equals(WebApi.ACTION_PAY_INNER_CALLBAK)) {
			return JSONParse.parsePayInnerCallBack(response);
		}
		return null;
	}

	private void dispatchResult(Object result) {
		if (this.listener != null) {
			if (result instanceof Integer) {
				this.listener.onFail((Integer) result);
				return;
			}
			this.listener.onSuccess(result);
		}
	}

	private void initClient() {
		this.httpClient = new DefaultHttpClient();
		HttpParams httpParams = this.httpClient.getParams();
		httpParams.setParameter("http.connection.timeout", 30000);
	}

	@Override
	public void cancel(boolean cancel) {
		this.httpClient.getConnectionManager().shutdown();
		this.listener = null;
	}

	@Override
	public void run() {
		dispatchResult(execute());
	}

}
