package com.fenromex.sy4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

// Voice record from the engine: JCNativeJava.start_record/stop_record, answers to the Lua listeners set on JCMscVoice.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJCNativeCPP.class)
public class JCMscVoiceTest {
	@Before
	public void setUp() {
		UnionStart.start();
		ShadowJCNativeCPP.calls.clear();
		JCMscVoice.setRecordListener(3);
		JCMscVoice.setMicListener(4);
	}

	private static File recorded(String suffix) {
		for (File f : new File(JCNativeJava.getRecordDir()).listFiles())
			if (f.getName().endsWith(suffix))
				return f;
		return null;
	}

	@Test
	public void recordHandsThePcmToTheAmrEncoderAndAnswersTheListener() {
		JCNativeJava.start_record();
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("lua:4:0"), ShadowJCNativeCPP.calls);

		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("", JCNativeJava.stop_record());
		ShadowLooper.idleMainLooper();
		assertTrue(recorded(".pcm").exists());
		// Robolectric has no AMR-NB encoder: AmrInputStream reads "not open", so the record ends in ERROR here
		// (on a device: "OK", then JCMscVoice.getLastRecordPath() is the LocalRecordN.amr).
		assertEquals(Arrays.asList("lua:4:0", "lua:3:ERROR"), ShadowJCNativeCPP.calls);
		assertEquals("Failed to convert amr File:not open", ShadowLog.getLogsForTag("error").get(0).msg);
	}

	@Test
	public void recordsUnderTwoSecondsAndRecognizerErrorsAnswerError() {
		JCNativeJava.start_record();
		ShadowLooper.idleMainLooper();
		JCNativeJava.stop_record();
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("lua:4:0", "lua:3:ERROR"), ShadowJCNativeCPP.calls);
		assertEquals(-1, JCMscVoice.getMscState());

		ShadowJCNativeCPP.calls.clear();
		JCNativeJava.start_record();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		JCNativeJava.delete_RecordFiles();
		new File(JCNativeJava.getRecordDir()).delete();
		JCNativeJava.stop_record();
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("lua:4:0", "lua:3:ERROR"), ShadowJCNativeCPP.calls);
		assertTrue(ShadowLog.getLogsForTag("error").isEmpty());
	}
}
