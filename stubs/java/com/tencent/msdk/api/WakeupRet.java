/*
 * Stand-in for Tencent MSDK (sign-in): the game was started from QQ or WeChat.
 */
package com.tencent.msdk.api;

public class WakeupRet {
	public int flag;
	public String desc = "";
	public int platform;
}
