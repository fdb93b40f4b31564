package com.fenromex.sy4399;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// The push service hands a notification to the application (JCXGPushListener, from the manifest).
@RunWith(RobolectricTestRunner.class)
public class JCXGPushListenerTest {
	@Test
	public void pushedNotificationIsPostedAndItsTapOpensTheGame() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		XGPushManager.deliver(new XGNotifaction(5, "活动开启", "今晚八点攻城战", "{}"));

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(7528);
		assertEquals("活动开启", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(">>>今晚八点攻城战", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		n.contentIntent.send();
		ShadowLooper.idleMainLooper();
		Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(wlhd.class.getName(), tap.getComponent().getClassName());
	}
}
