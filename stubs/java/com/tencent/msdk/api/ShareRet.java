/*
 * Stand-in for Tencent MSDK (sign-in): a share's result. flag 0 is success.
 */
package com.tencent.msdk.api;

public class ShareRet {
	public int flag;
	public String desc = "";

	@Override
	public String toString() {
		return "flag: " + flag + "; desc: " + desc;
	}
}
