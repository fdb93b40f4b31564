package com.galneza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galneza.http.ApiRequestListener;
import com.galneza.user.InitMessage;

import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Platform;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SdkApiTest {

	@Test
	public void initSdkGivesTheInitMessageThePlatformAnswered() throws Exception {
		StubServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Properties app = new Properties();
		app.load(context.getAssets().open("dordavex.properties"));
		final BlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();
		SdkApi.getInstance().initSdk(context, Integer.parseInt(app.getProperty("appId")), app.getProperty("appKey"),
				"1.0.0", 1, new ApiRequestListener() {
					public void onSuccess(Object obj) {
						answers.add(obj);
					}

					public void onError(int statCode) {
						answers.add(statCode);
					}
				});

		InitMessage init = (InitMessage) answers.poll(30, TimeUnit.SECONDS);
		assertTrue(init.getResult());
		assertEquals(Platform.accounts.get(init.getUid()).userName, init.getUserName());
		assertEquals(Platform.PHONE, init.getPhone());
		assertTrue(init.isGiftFloat());
		assertFalse(init.isMoregameFloat());
	}
}
