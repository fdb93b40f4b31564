package com.dordavex.rh.http;

import static org.junit.Assert.assertEquals;

import com.dordavex.rh.config.WebApi;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DordaVexApiTaskTest {

	@Test
	public void failedRequestsReachOnFail() throws Exception {
		StubServer.start();
		final BlockingQueue<String> calls = new LinkedBlockingQueue<String>();
		ApiRequestListener listener = new ApiRequestListener() {
			public void onSuccess(Object obj) {
				calls.add("success " + obj);
			}

			public void onFail(int statCode) {
				calls.add("fail " + statCode);
			}
		};
		// the server does not answer there
		WebApi.startThreadRequest(WebApi.ACTION_TENCENTLOGIN, listener, new HashMap<String, Object>(),
				RuntimeEnvironment.getApplication());
		assertEquals("fail 404", calls.poll(30, TimeUnit.SECONDS));
		// nobody listens there
		WebApi.startThreadRequest("http://localhost:1/Api/Fusion/Init", listener, new HashMap<String, Object>(),
				RuntimeEnvironment.getApplication());
		assertEquals("fail 0", calls.poll(30, TimeUnit.SECONDS));
	}
}
