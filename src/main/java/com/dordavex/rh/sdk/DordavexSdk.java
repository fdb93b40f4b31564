/*
 * Builds the request parameters for each platform call and fires them through
 * WebApi.startThreadRequest, so every method returns at once and results arrive through the given
 * listener. Most methods read the agent or version value from the dordavex.properties asset and
 * add device identifiers from DeviceInfo. The identity and pay-type requests take the app id, and
 * the identity request also the server id, from static fields of Sjyxrh rather than from
 * arguments, so whatever those hold at call time is what gets sent.
 */
package com.dordavex.rh.sdk;

import android.content.Context;

import com.dordavex.rh.config.WebApi;
import com.dordavex.rh.http.ApiRequestListener;
import com.galneza.utils.DeviceInfo;
import com.tencent.util.HashmapToJson;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class DordavexSdk implements IDordavexSdk {
	/**
	 * Lazily created singleton; getInstance builds it on first call and reuses it afterwards.
	 */
	private static DordavexSdk dordavexSdk = null;

	private HashmapToJson toJson;

	public static DordavexSdk getInstance() {
		if (dordavexSdk == null)
			dordavexSdk = new DordavexSdk();
		return dordavexSdk;
	}

	public void payInnerCallback(Context context, int appId, String sessionId,
			String sessionType, String pf, String pfKey, String openId,
			String accessToken, String zoneId, String paytoken, String billno,
			ApiRequestListener insideListener) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", String.valueOf(appId));
		params.put("sessionId", sessionId);
		params.put("sessionType", sessionType);
		params.put("pfKey", pfKey);
		params.put("pf", pf);
		params.put("openId", openId);
		// The access token is sent under the key openKey.
		params.put("openKey", accessToken);
		params.put("paytoken", paytoken);
		params.put("zoneId", zoneId);
		params.put("billno", billno);
		WebApi.startThreadRequest(WebApi.ACTION_PAY_INNER_CALLBAK, insideListener, params, context);
	}

	public void init(Context context, int appId, String agent,
			ApiRequestListener insideListener) {
		String version = null;
		Properties properties = new Properties();
		// If the asset is missing or unreadable, the IOException is swallowed and version stays
		// null, which is still put into the request.
		try {
			InputStream is = context.getAssets().open("dordavex.properties");
			properties.load(is);
			is.close();
			version = properties.getProperty("version");
		} catch (IOException e) {
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("version", version);
		params.put("appId", String.valueOf(appId));
		params.put("agent", agent);
		// DeviceInfo.getDeviceInfo is called once per field; String.valueOf turns a null id into
		// the text "null" instead of failing.
		params.put("udid",
				String.valueOf(DeviceInfo
						.getDeviceInfo(context).getUuid()));
		params.put("imeiId",
				String.valueOf(DeviceInfo
						.getDeviceInfo(context).getImei()));
		params.put("systemInfo",
				String.valueOf(DeviceInfo
						.getDeviceInfo(context).getSystemInfo()));
		WebApi.startThreadRequest(WebApi.ACTION_INIT, insideListener, params, context);
	}

	public void login(Context context, int appId, String uid,
			String serviceId, String username, String token, String money,
			String lasttime, String icon, String nick,
			ApiRequestListener insideListener) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		String agent = null;

		Properties properties = new Properties();
		try {
			InputStream is = context.getAssets().open("dordavex.properties");
			properties.load(is);
			is.close();
			agent = properties.getProperty("agent");
		} catch (IOException e) {
		}
		params.put("agent", agent);
		params.put("appId", String.valueOf(appId));
		params.put("uid", uid);
		params.put("serviceId", serviceId);
		params.put("username", username);
		params.put("token", token);
		params.put("money", money);
		params.put("lasttime", lasttime);
		params.put("icon", icon);
		params.put("nick", nick);
		// validate is always sent as "1" on this login path.
		params.put("validate", "1");
		params.put("udid",
				String.valueOf(DeviceInfo
						.getDeviceInfo(context).getUuid()));
		params.put("imeiId",
				String.valueOf(DeviceInfo
						.getDeviceInfo(context).getImei()));

		WebApi.startThreadRequest(WebApi.ACTION_LOGON, insideListener, params, context);
	}

	/**
	 * Does nothing; no exit request is sent.
	 */
	public void exit(Context context) {
	}

	public void pay(Context context, int appId, String uid,
			String serverId, String extraInfo, String amount,
			ApiRequestListener insideListener) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		String agent = null;
		Properties properties = new Properties();
		try {
			InputStream is = context.getAssets().open("dordavex.properties");
			properties.load(is);
			is.close();
			agent = properties.getProperty("agent");
		} catch (IOException e) {
		}

		params.put("agent", agent);
		params.put("appId", String.valueOf(appId));
		params.put("uid", uid);
		params.put("udid",
				String.valueOf(DeviceInfo
						.getDeviceInfo(context).getUuid()));
		params.put("imeiId",
				String.valueOf(DeviceInfo
						.getDeviceInfo(context).getImei()));
		params.put("serverId", serverId);
		// The caller's extraInfo is sent under the key orderid.
		params.put("orderid", extraInfo);
		params.put("amount", amount);
		WebApi.startThreadRequest(WebApi.ACTION_PAY, insideListener, params, context);
	}

	public void startRequsetUserMessage(Context context,String openid, String pf, String pfKey,
			int platform, String wxAccessToken, String wxRefreshToken,
			long wxRefreshTokenExpire, long wxAccessTokenExpire,
			String qqpaytoken, String qqAccessToken,ApiRequestListener listener) {
		// Raw maps are used here; every value passes through String.valueOf, so a null token
		// arrives as the text "null" and a long expiry such as 7200 becomes "7200".
		HashMap identMap = new HashMap();
		String agent=null;
		Properties pro=new Properties();
		try {
			InputStream is=context.getAssets().open("dordavex.properties");
			pro.load(is);
			is.close();
			agent=pro.getProperty("agent");
		} catch (IOException e) {
		}
		identMap.put("openid", String.valueOf(openid));
		identMap.put("pf", String.valueOf(pf));
		identMap.put("pfKey", String.valueOf(pfKey));
		identMap.put("platform",
				String.valueOf(platform));
		identMap.put("wxAccessToken", String.valueOf(wxAccessToken));
		identMap.put("wxRefreshToken", String.valueOf(wxRefreshToken));
		identMap.put("wxRefreshTokenExpire", String.valueOf(wxRefreshTokenExpire));
		identMap.put("wxAccessTokenExpire", String.valueOf(wxAccessTokenExpire));
		identMap.put("qqpaytoken", String.valueOf(qqpaytoken));
		identMap.put("qqAccessToken", String.valueOf(qqAccessToken));

		// The identity fields are nested as one JSON string under validateParams rather than sent
		// as separate parameters.
		toJson = new HashmapToJson();
		String returnJson =toJson.toJson(identMap);
		
		HashMap params = new HashMap();
		params.put("validateParams", returnJson);
		params.put("agent", agent);
		params.put("appId",
				String.valueOf(Sjyxrh.rhappid));
		params.put("udid",
				String.valueOf(DeviceInfo.getDeviceInfo(context).getUuid()));
		params.put("imeiId",
				String.valueOf(DeviceInfo.getDeviceInfo(context).getImei()));
		// A null server id is sent as an empty string.
		params.put("serverId",
				Sjyxrh.rh_serviceId == null ? "" : Sjyxrh.rh_serviceId);
		// Posts to the same login endpoint as login, but with a different parameter set.
		WebApi.startThreadRequest(WebApi.ACTION_LOGON, listener, params, context);
	}

	@Override
	public void startRequsetPaytype(Context context,String orderid, 
			ApiRequestListener listener) {
		HashMap params = new HashMap();
		params.put("orderid",orderid); 
		// pay_type is fixed to platform; only the order id varies between calls.
		params.put("pay_type",
				"platform");
		params.put("appId",
				String.valueOf(Sjyxrh.rhappid));
		
		WebApi.startThreadRequest(WebApi.ACTION_PLATFORM, listener, params,context);

	}

}
