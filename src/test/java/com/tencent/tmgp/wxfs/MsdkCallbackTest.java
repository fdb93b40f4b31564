package com.tencent.tmgp.wxfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.dordavex.rh.sdk.QwLogin;
import com.dordavex.rh.sdk.Sjyxrh;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.WakeupRet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MsdkCallbackTest {

	@Test
	public void wakeupLogsInLogsOutOrAsksWhichAccount() {
		MainActivitysms activity = TencentStart.start();
		MsdkCallback callback = new MsdkCallback(activity);
		WakeupRet ret = new WakeupRet();
		ret.platform = 2;
		ret.flag = 0;
		callback.OnWakeupNotify(ret);
		assertTrue(Sjyxrh.isLogin);
		assertEquals(2, MainActivitysms.platform);
		// 3002: nothing to do
		ret.flag = 3002;
		callback.OnWakeupNotify(ret);
		assertTrue(Sjyxrh.isLogin);
		assertNull(shadowOf(activity).getNextStartedActivity());
		// need login: the chooser opens
		ret.flag = 3001;
		callback.OnWakeupNotify(ret);
		assertFalse(Sjyxrh.isLogin);
		assertEquals(QwLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// another account: asked, switching opens the chooser
		ret.flag = 3003;
		callback.OnWakeupNotify(ret);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(QwLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareResultIsBroadcast() {
		MainActivitysms activity = TencentStart.start();
		final List<String> results = new ArrayList<String>();
		LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				results.add(intent.getStringExtra("Result"));
			}
		}, new IntentFilter(MsdkCallback.LOCAL_ACTION));
		MsdkCallback callback = new MsdkCallback(activity);
		ShareRet ok = new ShareRet();
		ShareRet failed = new ShareRet();
		failed.flag = -1;
		failed.desc = "cancelled";
		callback.OnShareNotify(ok);
		callback.OnShareNotify(failed);
		ShadowLooper.idleMainLooper();

		assertEquals(2, results.size());
		assertEquals("Share success\n" + ok, results.get(0));
		assertEquals("Share faild: \n" + failed, results.get(1));
	}
}
