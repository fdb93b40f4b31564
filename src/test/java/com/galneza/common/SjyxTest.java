package com.galneza.common;

import static com.galneza.Screens.initSdk;
import static org.junit.Assert.assertEquals;

import com.galneza.config.AppConfig;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Platform;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SjyxTest {

	@Test
	public void initFillsInitMapWithThePlatformsAnswerForThisApp() throws Exception {
		StubServer.start();
		AppConfig.initMap.clear();
		initSdk();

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
