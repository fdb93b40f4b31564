/*
 * Stand-in for Tencent MSDK (sign-in through QQ and WeChat): there is no QQ or WeChat app to sign in with here.
 * A login always goes through: the registered observer gets a LoginRet for the chosen platform, its open id and
 * tokens made from that platform (QQ: access and pay token; WeChat: access and refresh token).
 */
package com.tencent.msdk.api;

import com.tencent.msdk.consts.EPlatform;

public class WGPlatform {
	private static WGPlatformObserver observer;

	public static void WGSetObserver(WGPlatformObserver o) {
		observer = o;
	}

	public static void WGLogin(EPlatform platform) {
		if (observer == null) {
			return;
		}
		String name = platform == EPlatform.ePlatform_QQ ? "qq" : "wx";
		long expiration = System.currentTimeMillis() / 1000 + 7200;
		LoginRet ret = new LoginRet();
		ret.flag = 0;
		ret.platform = platform.val();
		ret.open_id = name + "-openid";
		ret.pf = "desktop_m_" + name;
		ret.pf_key = "pfkey-" + ret.open_id;
		if (platform == EPlatform.ePlatform_QQ) {
			ret.token.add(new TokenRet(1, "access-" + ret.open_id, expiration));
			ret.token.add(new TokenRet(2, "pay-" + ret.open_id, expiration));
		} else {
			ret.token.add(new TokenRet(3, "access-" + ret.open_id, expiration));
			ret.token.add(new TokenRet(5, "refresh-" + ret.open_id, expiration + 30 * 86400));
		}
		observer.OnLoginNotify(ret);
	}
}
