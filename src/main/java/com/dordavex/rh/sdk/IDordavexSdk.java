/*
 * Contract for the platform calls: init, login, exit, pay, and the identity and pay-type requests.
 * Every method except exit takes a listener and returns void, so results reach the caller through
 * that listener rather than through a return value.
 */
package com.dordavex.rh.sdk;

import android.content.Context;

import com.dordavex.rh.http.ApiRequestListener;

public interface IDordavexSdk {
	public void init(Context context, int appId,
			String agent,
			ApiRequestListener insideListener);

	public void login(Context context, int appId,
			String uid, String serviceId, String username,
			String token, String money, String lasttime,
			String icon, String nick,
			ApiRequestListener insideListener);

	public void exit(Context context);

	public void pay(Context context, int appId,
			String uid, String serverId, String extraInfo,
			String amount, ApiRequestListener insideListener);

	public void startRequsetPaytype(Context context,
			String orderid, ApiRequestListener listener);

	public void startRequsetUserMessage(Context context,
			String openid, String pf, String pfKey, int platform,
			String wxAccessToken, String wxRefreshToken,
			long wxRefreshTokenExpire, long wxAccessTokenExpire,
			String qqpaytoken, String qqAccessToken,
			ApiRequestListener listener);
}
