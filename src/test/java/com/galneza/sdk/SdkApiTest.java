package com.galneza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galneza.http.ApiRequestListener;
import com.galneza.user.InitMessage;
import com.galneza.user.LoginResult;
import com.galneza.user.ResultAndMessage;

import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Platform;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SdkApiTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final Properties app = new Properties();
	private final BlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();
	private final ApiRequestListener listener = new ApiRequestListener() {
		public void onSuccess(Object obj) {
			answers.add(obj);
		}

		public void onError(int statCode) {
			answers.add(statCode);
		}
	};

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		app.load(context.getAssets().open("dordavex.properties"));
	}

	@Test
	public void initSdkGivesTheInitMessageThePlatformAnswered() throws Exception {
		SdkApi.getInstance().initSdk(context, Integer.parseInt(app.getProperty("appId")), app.getProperty("appKey"),
				"1.0.0", 1, listener);

		InitMessage init = (InitMessage) answers.poll(30, TimeUnit.SECONDS);
		assertTrue(init.getResult());
		assertEquals(Platform.accounts.get(init.getUid()).userName, init.getUserName());
		assertEquals(Platform.PHONE, init.getPhone());
		assertTrue(init.isGiftFloat());
		assertFalse(init.isMoregameFloat());
	}

	@Test
	public void registerAndLogInSendThePasswordOverHttps() throws Exception {
		int appId = Integer.parseInt(app.getProperty("appId"));
		String name = "api" + System.nanoTime() % 100000000;
		SdkApi.getInstance().register(context, appId, app.getProperty("appKey"), "1", name, "abc123", "1.0.0", listener);
		assertTrue(((ResultAndMessage) answers.poll(30, TimeUnit.SECONDS)).getResult());
		assertTrue(StubServer.overHttps.get("/V7/Accounts/Register"));

		SdkApi.getInstance().logIn(context, appId, app.getProperty("appKey"), "1", name, "abc123", "1.0.0", "", listener);
		LoginResult login = (LoginResult) answers.poll(30, TimeUnit.SECONDS);
		assertTrue(login.getResult());
		assertEquals(name, login.getUserName());
		assertTrue(StubServer.overHttps.get("/V7/Accounts/LogOn"));
	}
}
