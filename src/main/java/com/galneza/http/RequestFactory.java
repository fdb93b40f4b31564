package com.galneza.http;

import com.galneza.utils.SecurityUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class RequestFactory {

	// 参数按名排序，sign = md5(各参数值 + 密钥)
	public static HttpUriRequest buildRequest(String apiName, String method,
			HashMap params, String sign) throws UnsupportedEncodingException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, Object> e : new TreeMap<String, Object>(params).entrySet()) {
			String value = e.getValue() == null ? "" : e.getValue().toString();
			pairs.add(new BasicNameValuePair(e.getKey(), value));
			text.append(value);
		}
		pairs.add(new BasicNameValuePair("sign", SecurityUtils.getMD5Str(text + sign)));
		if ("get".equals(method)) {
			return new HttpGet(apiName + "?" + URLEncodedUtils.format(pairs, "UTF-8"));
		}
		HttpPost post = new HttpPost(apiName);
		post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		return post;
	}

}
