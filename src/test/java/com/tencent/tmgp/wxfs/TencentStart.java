package com.tencent.tmgp.wxfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

// The Tencent build's start: its launcher (src/tencent/AndroidManifest.xml) built with the stand-in server up.
// Run it with: mvn -q test -Dtest=TencentStart
@RunWith(RobolectricTestRunner.class)
public class TencentStart {

	public static MainActivitysms start() {
		StubServer.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.tencent.tmgp.wxfs");
		assertEquals(MainActivitysms.class.getName(), launch.getComponent().getClassName());
		MainActivitysms activity = Robolectric.buildActivity(MainActivitysms.class, launch).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	@Test
	public void showsTheLoginButtons() {
		MainActivitysms activity = start();
		Button qq = (Button) activity.findViewById(R.id.qq_login);
		Button weixin = (Button) activity.findViewById(R.id.weixin_login);
		System.out.println("started " + activity.getClass().getName() + " in " + activity.getPackageName());
		System.out.println("buttons: " + qq.getText() + ", " + weixin.getText());

		assertTrue(qq.isShown() && weixin.isShown());
		assertEquals("QQ登录", qq.getText().toString());
		assertEquals("微信登录", weixin.getText().toString());
	}
}
