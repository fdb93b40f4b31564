/*
 * Stand-in for Tencent MSDK's JSON object (a JSONObject parsed from the given text).
 */
package com.tencent.msdk.remote.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeJSONObject extends JSONObject {
	public SafeJSONObject(String json) throws JSONException {
		super(json);
	}
}
