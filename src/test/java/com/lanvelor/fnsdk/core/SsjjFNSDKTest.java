package com.lanvelor.fnsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SsjjFNSDKTest {

	@Test
	public void getShareUrlAnswersItsListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Object[]> answers = new ArrayList<Object[]>();
		SsjjFNListener listener = new SsjjFNListener() {
			public void onCallback(int code, String msg, SsjjFNParams data) {
				answers.add(new Object[] { code, msg, data });
			}
		};
		assertTrue(SsjjFNSDK.getInstance().isSurportFunc("getShareUrl"));

		SsjjFNParams params = new SsjjFNParams();
		params.put("uid", "100001");
		params.put("roleName", "剑客");
		params.put("serverId", "s1");
		assertTrue(SsjjFNSDK.getInstance().invoke(activity, "getShareUrl", params, listener));
		assertEquals(0, answers.get(0)[0]);
		String url = ((SsjjFNParams) answers.get(0)[2]).get("url");
		assertTrue(url, url.contains("uid=100001") && url.contains("roleName=%E5%89%91%E5%AE%A2") && url.contains("serverId=s1"));

		SsjjFNSDK.getInstance().invoke(activity, "getShareUrl", null, listener);
		assertEquals(1, answers.get(1)[0]);
		assertEquals("参数 params 不能为空", answers.get(1)[1]);
		assertNull(answers.get(1)[2]);
	}
}
