/*
 * Stand-in for Tencent MSDK (com.tencent.msdk, sign-in through QQ and WeChat): the SDK is not in this tree.
 * The platforms a login goes through.
 */
package com.tencent.msdk.consts;

public enum EPlatform {
	ePlatform_None(0), ePlatform_Weixin(1), ePlatform_QQ(2);

	private final int value;

	EPlatform(int value) {
		this.value = value;
	}

	public int val() {
		return value;
	}
}
