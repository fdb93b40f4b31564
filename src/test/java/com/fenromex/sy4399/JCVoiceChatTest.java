package com.fenromex.sy4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;

// The MediaRecorder recorder: each record goes to the next free LocalRecordN.amr of the record folder.
@RunWith(RobolectricTestRunner.class)
public class JCVoiceChatTest {
	// the device's recorder: the microphone hears the player, and a stop before any audio came fails as on a device
	@Implements(MediaRecorder.class)
	public static class DeviceRecorder extends ShadowMediaRecorder {
		private long started;

		@Implementation
		protected void start() {
			super.start();
			started = SystemClock.uptimeMillis();
		}

		@Implementation
		protected void stop() {
			if (SystemClock.uptimeMillis() - started < 100)
				throw new RuntimeException("stop failed.");
			super.stop();
		}

		@Implementation
		protected int getMaxAmplitude() {
			return 6000;
		}
	}

	@Test
	public void recordAndStopProduceTheNextFreeFileAndCancelDropsIt() throws Exception {
		String dir = RuntimeEnvironment.getApplication().getFilesDir() + "/Record/";
		JCVoiceChat chat = new JCVoiceChat();
		chat.init(dir);
		new File(dir + "LocalRecord1.amr").createNewFile();

		chat.startRecord();
		assertEquals(dir + "LocalRecord2.amr", chat.stopRecord());
		assertTrue(new File(dir + "LocalRecord2.amr").exists());
		assertEquals(null, chat.stopRecord());

		chat.startRecord();
		chat.cancelRecord();
		assertFalse(new File(dir + "LocalRecord3.amr").exists());
		assertEquals(2, new File(dir).list().length);
	}

	@Test
	@Config(shadows = { ShadowJCNativeCPP.class, DeviceRecorder.class })
	public void recordingReportsTheMicLevelAndAStopAtOnceDropsTheRecord() {
		String dir = RuntimeEnvironment.getApplication().getFilesDir() + "/Record/";
		JCVoiceChat chat = new JCVoiceChat();
		chat.init(dir);
		chat.startRecord();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(ShadowJCNativeCPP.calls.toString(), ShadowJCNativeCPP.calls.contains("mic:20"));
		assertEquals(dir + "LocalRecord1.amr", chat.stopRecord());

		chat.startRecord();
		assertEquals(null, chat.stopRecord());
		assertFalse(new File(dir + "LocalRecord2.amr").exists());
		chat.startRecord();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(dir + "LocalRecord3.amr", chat.stopRecord());
	}
}
