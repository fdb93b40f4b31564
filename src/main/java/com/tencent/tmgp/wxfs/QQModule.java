/*
 * Module whose init does nothing; ModuleManager adds it first.
 */
package com.tencent.tmgp.wxfs;

import android.widget.LinearLayout;

public class QQModule extends BaseModule {
	@Override
	public void init(LinearLayout layout, MainActivitysms mainActivity) {
	}
}
