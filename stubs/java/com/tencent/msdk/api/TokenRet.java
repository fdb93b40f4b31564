/*
 * Stand-in for Tencent MSDK (sign-in): one token of a login (type 1 QQ access, 2 QQ pay, 3 WeChat access,
 * 5 WeChat refresh).
 */
package com.tencent.msdk.api;

public class TokenRet {
	public int type;
	public String value;
	public long expiration;

	public TokenRet(int type, String value, long expiration) {
		this.type = type;
		this.value = value;
		this.expiration = expiration;
	}
}
