package com.fenromex.sy4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

// The engine plays recorded voice clips through JCNativeJava; ShadowMediaPlayer plays the device's player.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJCNativeCPP.class)
public class JCMediaPlayerTest {
	private String clip;

	@Before
	public void setUp() throws Exception {
		UnionStart.start();
		ShadowJCNativeCPP.calls.clear();
		clip = JCNativeJava.getRecordDir() + "LocalRecord1.amr";
		new File(clip).createNewFile();
	}

	@Test
	public void playsAClipToItsEndAndStopsOne() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new MediaInfo(2000, 0));
		assertEquals(2000, JCNativeJava.getVoiceDuration(clip));

		JCNativeJava.play_media(clip);
		assertTrue(JCNativeJava.isPlaying_media());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		JCNativeJava.stop_media();
		assertFalse(JCNativeJava.isPlaying_media());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(ShadowJCNativeCPP.calls.isEmpty());

		JCNativeJava.play_media(clip);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(Arrays.asList("playMediaEnd"), ShadowJCNativeCPP.calls);
		assertFalse(JCNativeJava.isPlaying_media());
	}

	@Test
	public void clipsThatFailToOpenOrToPlayReportAnError() {
		ShadowMediaPlayer.addException(DataSource.toDataSource(clip), new IOException("bad clip"));
		assertEquals(0, JCNativeJava.getVoiceDuration(clip));
		JCNativeJava.play_media(clip);
		assertFalse(JCNativeJava.isPlaying_media());
		assertEquals(Arrays.asList("playMediaError"), ShadowJCNativeCPP.calls);

		ShadowJCNativeCPP.calls.clear();
		String broken = JCNativeJava.getRecordDir() + "LocalRecord2.amr";
		MediaInfo info = new MediaInfo(2000, 0);
		info.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(broken), info);
		JCNativeJava.play_media(broken);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(Arrays.asList("playMediaError"), ShadowJCNativeCPP.calls);
		assertFalse(JCNativeJava.isPlaying_media());
	}
}
