package com.dordavex.rh.sdk;

import android.content.Context;

import com.dordavex.rh.http.ApiRequestListener;

public interface IDordavexSdk {
	public void init(Context paramContext, int paramInt,
			String paramString,
			ApiRequestListener paramApiRequestListener);

	public void login(Context paramContext, int paramInt,
			String paramString1, String paramString2, String paramString3,
			String paramString4, String paramString5, String paramString6,
			String paramString7, String paramString8,
			ApiRequestListener paramApiRequestListener);

	public void exit(Context paramContext);

	public void pay(Context paramContext, int paramInt,
			String paramString1, String paramString2, String paramString3,
			String paramString4, ApiRequestListener paramApiRequestListener);

	public void startRequsetPaytype(Context paramContext,
			String paramString, ApiRequestListener paramApiRequestListener);

	public void startRequsetUserMessage(Context context,
			String openid, String pf, String pfKey, int platform,
			String wxAccessToken, String wxRefreshToken,
			long wxRefreshTokenExpire, long wxAccessTokenExpire,
			String qqpaytoken, String qqAccessToken,
			ApiRequestListener listener);
}
