/*
 * Stand-in for the MSDK sample's helper com.tencent.util.HashmapToJson: a map as a JSON object text.
 */
package com.tencent.util;

import java.util.HashMap;

import org.json.JSONObject;

public class HashmapToJson {
	public String toJson(HashMap map) {
		return new JSONObject(map).toString();
	}
}
