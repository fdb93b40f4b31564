/*
 * Module with an empty init, which ModuleManager registers second.
 */
package com.tencent.tmgp.wxfs;

import android.widget.LinearLayout;

public class WXModule extends BaseModule {
	@Override
	public void init(LinearLayout layout, MainActivitysms mainActivity) {
	}
}
