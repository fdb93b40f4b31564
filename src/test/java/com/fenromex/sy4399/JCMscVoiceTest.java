package com.fenromex.sy4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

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
		// the device's AMR-NB encoder, passing the PCM through
		MediaFormat amr = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, 8000, 1);
		ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("amrnb.encoder").setIsEncoder(true)
				.setCapabilities(CodecCapabilitiesBuilder.newBuilder().setMediaFormat(amr).setIsEncoder(true).build()).build());
		ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AMR_NB, new ShadowMediaCodec.CodecConfig(320, 320, (in, out) -> out.put(in)));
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
		assertEquals(Arrays.asList("lua:4:0", "lua:3:OK"), ShadowJCNativeCPP.calls);
		assertEquals(recorded(".amr").getPath(), JCMscVoice.getLastRecordPath());
		assertTrue(ShadowLog.getLogsForTag("error").isEmpty());
	}

	@Test
	public void cancelDropsTheRecordAndTheCurrentFileCanBeDeleted() {
		JCNativeJava.start_record();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		JCNativeJava.cancel_record();
		JCNativeJava.stop_record();
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("lua:4:0"), ShadowJCNativeCPP.calls);
		assertEquals(0, new File(JCNativeJava.getRecordDir()).listFiles().length);
		assertEquals(1, JCMscVoice.getMscState());

		JCNativeJava.start_record();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		JCNativeJava.stop_record();
		ShadowLooper.idleMainLooper();
		File record = recorded(".amr");
		assertTrue(record.exists());
		JCNativeJava.del_cur_recordfile();
		assertFalse(record.exists());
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
