/*
 * Turns server JSON replies into InitMessage, LoginMessage or PayMessage beans. Each parser reads
 * the top-level Result flag and, except the inner callback parser, Msg; the nested Data object is
 * read only when Result is true, so a failed reply yields a bean with just those top-level fields
 * set.
 */
package com.dordavex.rh.http;

import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.LoginMessage;
import com.dordavex.rh.bean.PayMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParse {
	private static final String LOGTAG = "JSONParse";

	public static Object parseInitMsg(String data) throws JSONException {
		InitMessage init = new InitMessage();
		JSONObject jsonObject = new JSONObject(data);
		// optBoolean yields false when Result is absent or not a boolean, which skips the Data
		// block.
		boolean r = jsonObject.optBoolean("Result");
		init.setResult(r);
		init.setMessage(jsonObject.optString("Msg"));
		if (r) {
			// getJSONObject throws JSONException if Data is missing, even though Result was true.
			JSONObject dataObject = jsonObject.getJSONObject("Data");
			init.setIfOpenSelf(dataObject.optString("ifOpenSelf"));
			init.setType(dataObject.optString("type"));
			init.setUpdate(dataObject.optBoolean("update"));
			init.setUrl(dataObject.optString("url"));
			init.setInfo(dataObject.optString("info"));
		}
		return init;
	}

	public static Object parseLogon(String data) throws JSONException {
		LoginMessage loginMsg = new LoginMessage();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("Result");
		loginMsg.setResult(r);
		loginMsg.setMessage(jsonObject.optString("Msg"));
		if (r) {
			JSONObject dataObject = jsonObject.getJSONObject("Data");
			loginMsg.setTimestamp(dataObject
					.optString("Timestamp"));
			loginMsg.setUid(dataObject.optString("Uid"));
			loginMsg.setUserName(dataObject.optString("UserName"));
			loginMsg.setSign(dataObject.optString("Sign"));
			loginMsg.setToken(dataObject.optString("Token"));
			loginMsg.setVerifySign(dataObject
					.optString("VerifySign"));
			// optInt gives 0 when UserType is absent or not numeric.
			loginMsg.setUserType(dataObject.optInt("UserType"));
		}
		return loginMsg;
	}

	public static Object parsePay(String data) throws JSONException {
		PayMessage pm = new PayMessage();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("Result");
		pm.setResult(r);
		pm.setMessage(jsonObject.optString("Msg"));
		if (r) {
			JSONObject dataObject = jsonObject.getJSONObject("Data");
			// Unlike the other fields, getString makes a missing ifOpenSelf throw instead of
			// defaulting to an empty string.
			pm.setIfOpenSelf(dataObject.getString("ifOpenSelf"));
			pm.setUid(dataObject.optString("Uid"));
			pm.setOrderid(dataObject.optString("orderid"));
		}
		return pm;
	}

	public static Object parsePayInnerCallBack(String data)
			throws JSONException {
		PayMessage pm = new PayMessage();
		JSONObject jsonObject = new JSONObject(data);
		// Only Result is read; Msg and any Data in this reply are ignored.
		boolean r = jsonObject.optBoolean("Result");
		pm.setResult(r);
		return pm;
	}

}
