/*
 * Empty class holding a private log tag string and a static context field.
 */
package com.fenromex.sy4399;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxActivity;

public class JCTemplate {
	private static final String TAG = Cocos2dxActivity.class.getSimpleName();
	private static Context sContext = null;
}
