package com.tencent.tmgp.wxfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordavex.rh.sdk.QwLogin;
import com.tencent.msdk.api.LoginRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Fusion;

@RunWith(RobolectricTestRunner.class)
public class MainActivitysmsTest {

	// the login result reaches the screen from the rh request's thread
	static String toast() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 30000;
		while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void qqAndWeixinLoginReachTheGameWithTheRhUid() throws Exception {
		MainActivitysms activity = TencentStart.start();
		SharedPreferences saved = activity.getSharedPreferences("tencentlog", Context.MODE_PRIVATE);
		int[] buttons = { R.id.qq_login, R.id.weixin_login };
		String[] platforms = { "2", "1" };
		for (int i = 0; i < 2; i++) {
			ShadowToast.reset();
			activity.findViewById(buttons[i]).performClick();
			String shown = toast();

			assertEquals(platforms[i], saved.getString("platform", ""));
			String uid = Fusion.uids.get("msdk:" + platforms[i] + ":" + saved.getString("openId", ""));
			assertEquals("登录成功，uid：" + uid, shown);
		}
	}

	@Test
	public void failedMsdkLoginReachesTheGameAsFail() throws Exception {
		MainActivitysms activity = TencentStart.start();
		MsdkCallback callback = new MsdkCallback(activity);
		LoginRet ret = new LoginRet();
		// WeChat login failed
		ret.flag = 2004;
		callback.OnLoginNotify(ret);
		assertEquals("登录失败", toast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// any other failure: the login chooser opens again
		ShadowToast.reset();
		ret.flag = 1002;
		callback.OnLoginNotify(ret);
		assertEquals("登录失败", toast());
		assertEquals(QwLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// WeChat not installed: only a hint, no result
		ShadowToast.reset();
		ret.flag = 2000;
		callback.OnLoginNotify(ret);
		assertEquals("您还没有安装微信！", toast());
	}
}
