/*
 * Stand-in for Tencent MSDK (sign-in): a login's result. flag 0 is success.
 */
package com.tencent.msdk.api;

import java.util.Vector;

public class LoginRet {
	public int flag;
	public int platform;
	public String open_id = "";
	public String pf = "";
	public String pf_key = "";
	public Vector<TokenRet> token = new Vector<TokenRet>();
}
