package com.galneza.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galneza.config.WebApi;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiHttpTaskTest {

	private final BlockingQueue<String> calls = new LinkedBlockingQueue<String>();
	private final ApiRequestListener listener = new ApiRequestListener() {
		public void onSuccess(Object obj) {
			calls.add("success " + obj);
		}

		public void onError(int statCode) {
			calls.add("error " + statCode);
		}
	};

	@Test
	public void failedRequestsReachOnError() throws Exception {
		StubServer.start();
		// no appId: the server fails (500)
		WebApi.startThreadRequest("https://api.sdk.gameplatform.example/V7/Basic/Init", listener,
				new HashMap<String, Object>(), "key");
		assertEquals("error 500", calls.poll(30, TimeUnit.SECONDS));
		// nobody listens there
		WebApi.startThreadRequest("http://localhost:1/V7/Basic/Init", listener, new HashMap<String, Object>(), "key");
		assertEquals("error 0", calls.poll(30, TimeUnit.SECONDS));
	}

	@Test
	public void cancelledTaskCallsNothing() throws Exception {
		ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		silent.setSoTimeout(30000);
		ApiAsyncTask task = WebApi.startThreadRequest("http://localhost:" + silent.getLocalPort() + "/V7/Basic/Init",
				listener, new HashMap<String, Object>(), "key");
		Socket request = silent.accept();
		task.cancel(true);
		task.join(30000);
		assertFalse(task.isAlive());
		assertEquals(null, calls.poll());
		request.close();
		silent.close();
	}
}
