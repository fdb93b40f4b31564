package com.galneza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galneza.config.AppConfig;
import com.galneza.http.ApiRequestListener;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Platform;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SjyxTest {

	@Test
	public void initFillsInitMapWithThePlatformsAnswerForThisApp() throws Exception {
		StubServer.start();
		AppConfig.initMap.clear();
		final CountDownLatch done = new CountDownLatch(1);
		Sjyx.init(RuntimeEnvironment.getApplication(), new ApiRequestListener() {
			public void onSuccess(Object obj) {
				done.countDown();
			}

			public void onError(int statCode) {
				done.countDown();
			}
		});
		assertTrue(done.await(30, TimeUnit.SECONDS));

		Map<String, String> init = AppConfig.initMap;
		Platform.Account account = Platform.accounts.get(init.get("uid"));
		assertEquals(account.userName, init.get("userName"));
		assertEquals(account.password, init.get("password"));
		assertEquals(Platform.QQ, init.get("qq"));
		assertEquals(Platform.PHONE, init.get("phone"));
		assertEquals("true", init.get("client"));
		assertEquals("true", init.get("user"));
		assertEquals("false", init.get("moreGame"));
	}
}
