package com.galneza.floatPoat;

import static com.galneza.Screens.*;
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

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Games;
import stubserver.StubServer;

// The game's side of the float: init as the game starts, its activity, the float menu's entries.
public class FloatMenu {

	/** Sjyx.init against the stand-in server (its flags as they are now), then a fresh game activity. */
	public static Activity startGame() throws Exception {
		StubServer.start();
		// as in a new process: no float button or menu open
		Sjyx.icon = null;
		if (MyTextView.popupWindow != null) {
			MyTextView.popupWindow.dismiss();
		}
		AppConfig.initMap.clear();
		initSdk();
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

	/** Waits until the image shows the one from the server (the placeholder the app shows meanwhile is smaller). */
	public static void waitForImage(final ImageView image) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == Games.IMAGE_SIZE;
			}
		});
	}
}
