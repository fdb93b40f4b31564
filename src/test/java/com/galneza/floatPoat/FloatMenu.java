package com.galneza.floatPoat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiRequestListener;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Games;
import stubserver.StubServer;

// The game's side of the float: init as the game starts, its activity, the float menu's entries.
public class FloatMenu {

	/** Sjyx.init against the stand-in server (its flags as they are now), then a fresh game activity. */
	public static Activity startGame() throws Exception {
		StubServer.start();
		// as in a new process: no float menu open
		if (MyTextView.popupWindow != null) {
			MyTextView.popupWindow.dismiss();
		}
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
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** A tap on the float button, where the finger goes down and up at the same point. */
	public static void tap(View icon) {
		long t = SystemClock.uptimeMillis();
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		ShadowLooper.idleMainLooper();
	}

	/** Shows the float, opens its menu (a tap closes it if it stayed open) and picks the entry: the screen it starts. */
	public static Intent open(Activity game, String entry) {
		Sjyx.showFloatBar(game);
		ShadowLooper.idleMainLooper();
		tap(Sjyx.icon);
		if (!MyTextView.popupWindow.isShowing()) {
			tap(Sjyx.icon);
		}
		assertTrue(MyTextView.popupWindow.isShowing());
		click(MyTextView.popupWindow.getContentView(), entry);
		return shadowOf(game).getNextStartedActivity();
	}

	public static int id(String name) {
		return AppConfig.resourceId(RuntimeEnvironment.getApplication(), name, "id");
	}

	public static void click(View root, String name) {
		root.findViewById(id(name)).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Waits until the image shows the one from the server (the placeholder the app shows meanwhile is smaller). */
	public static void waitForImage(final ImageView image) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == Games.IMAGE_SIZE;
			}
		});
	}

	// runs the main looper until the condition holds (requests answer on worker threads)
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}
}
