package com.galneza;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiRequestListener;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

// What the galneza tests share: the SDK started against the stand-in server, views looked up by name as the screens
// do, the main looper run until a request has answered.
public class Screens {

	/** Sjyx.init as the game starts it, once the stand-in server is up. */
	public static void initSdk() throws Exception {
		StubServer.start();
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
	}

	public static int id(String name) {
		return AppConfig.resourceId(RuntimeEnvironment.getApplication(), name, "id");
	}

	public static View view(Activity a, String name) {
		return a.findViewById(id(name));
	}

	public static View view(Dialog d, String name) {
		return d.findViewById(id(name));
	}

	public static String text(Activity a, String name) {
		return ((TextView) view(a, name)).getText().toString();
	}

	public static String text(View root, String name) {
		return ((TextView) root.findViewById(id(name))).getText().toString();
	}

	public static void click(Activity a, String name) {
		view(a, name).performClick();
		ShadowLooper.idleMainLooper();
	}

	public static void click(View root, String name) {
		root.findViewById(id(name)).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Runs the main looper until the condition holds (the requests answer on worker threads). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.call())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
