package com.fenromex.sy4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

// The device calls the engine makes through JCNativeJava once the game has started.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJCNativeCPP.class)
public class JCNativeJavaTest {
	private wlhd activity;

	@Before
	public void setUp() {
		activity = UnionStart.start();
		ShadowJCNativeCPP.calls.clear();
	}

	private void clickLatestDialog(int which) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void dialogsAnswerTheLuaFunctionOfTheButtonAndReleaseBoth() {
		JCNativeJava.showDialogAlert("标题", "内容", 7, 8);
		ShadowLooper.idleMainLooper();
		clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("lua:8:cancel", "release:8", "release:7"), ShadowJCNativeCPP.calls);

		ShadowJCNativeCPP.calls.clear();
		JCNativeJava.showDialogAlert("标题", "内容", 9);
		ShadowLooper.idleMainLooper();
		clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("lua:9:ok", "release:9"), ShadowJCNativeCPP.calls);
	}

	@Test
	public void clipboardToastAndFiles() throws Exception {
		JCNativeJava.setClipData("兑换码123");
		ShadowLooper.idleMainLooper();
		ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("兑换码123", cm.getPrimaryClip().getItemAt(0).getText().toString());

		Thread worker = new Thread(new Runnable() {
			public void run() {
				JCUtils.toast(activity, "提示", Toast.LENGTH_LONG);
			}
		});
		worker.start();
		worker.join();
		ShadowLooper.idleMainLooper();
		assertEquals("提示", ShadowToast.getTextOfLatestToast());

		String assets = JCNativeJava.getAssetsDir();
		new File(assets + "a_1.zip").createNewFile();
		new File(assets + "b_1.zip").createNewFile();
		new File(assets + "keep.txt").createNewFile();
		assertTrue(JCNativeJava.isFileExit(assets + "keep.txt"));
		JCNativeJava.delete_file(assets + "keep.txt");
		assertFalse(JCNativeJava.isFileExit(assets + "keep.txt"));
		JCNativeJava.deleteSelectFile(assets, "_1.zip");
		ShadowLooper.idleMainLooper();
		assertEquals(0, new File(assets).list().length);
	}

	@Test
	public void intentsRestartAndExit() {
		JCNativeJava.installApk("/sdcard/update.apk");
		Intent apk = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, apk.getAction());
		assertEquals("application/vnd.android.package-archive", apk.getType());
		assertEquals("file:///sdcard/update.apk", apk.getDataString());

		JCNativeJava.restartGame();
		ShadowLooper.idleMainLooper();
		AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		Intent restart = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(wlhd.class.getName(), restart.getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

		ShadowProcess.clearKilledProcesses();
		JCNativeJava.exitGame();
		ShadowLooper.idleMainLooper();
		clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("gameEnd"), ShadowJCNativeCPP.calls);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void deviceInfoSpaceMemoryAndTime() throws Exception {
		assertEquals("android", JCNativeJava.getMobileInfo(1));
		assertEquals(Build.VERSION.RELEASE, JCNativeJava.getMobileInfo(2));
		assertEquals(Build.MODEL, JCNativeJava.getMobileInfo(3));
		assertTrue(JCNativeJava.getMobileInfo(5).matches("\\d+\\*\\d+"));
		assertEquals("", JCNativeJava.getMobileInfo(8));
		assertTrue(JCStorageUtil.getSDCardMemSize() > 0);

		int second = JCNativeJava.getSysCalendarElement(6);
		Thread.sleep(1100);
		assertTrue(second != JCNativeJava.getSysCalendarElement(6));
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), JCNativeJava.getSysCalendarElement(1));
		assertTrue(JCNativeJava.getSysDateAndTime().matches("\\d{4}-\\d\\d-\\d\\d=\\d\\d-\\d\\d-\\d\\d"));

		// a new game process that starts without a network: no device info, asked all the same
		Field info = JCNativeJava.class.getDeclaredField("mMobileInfo");
		info.setAccessible(true);
		info.set(null, null);
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		JCNativeJava.initGame();
		assertEquals("", JCNativeJava.getMobileInfo(1));
	}

	@Test
	public void sensorReadingsReachLuaWhileListening() {
		SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSm = shadowOf(sm);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowSm.addSensor(accelerometer);

		JCNativeJava.setSensorListener(5);
		JCNativeJava.startSensorlistening();
		shadowSm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 1f, 2f, 9.8f }).build());
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("lua:5:1.0,2.0,9.8"), ShadowJCNativeCPP.calls);

		JCNativeJava.stopSensorListening();
		assertTrue(shadowSm.getListeners().isEmpty());
	}
}
