package com.fenromex.sy4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

// The union build's start: the launcher wlhd built through the manifest, the engine played by ShadowJCNativeCPP.
// Run it with: mvn -q test -Dtest=UnionStart
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJCNativeCPP.class)
public class UnionStart {

	public static wlhd start() {
		// the device: an SD card with free space
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats("/", 1000000, 500000, 500000);
		wlhd activity = Robolectric.buildActivity(wlhd.class).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	@Test
	public void startsTheGame() throws Exception {
		wlhd activity = start();
		String gameDir = JCNativeJava.getGameDir();
		System.out.println("started " + activity.getClass().getName() + " in " + activity.getPackageName());
		System.out.println("game dir: " + gameDir);
		System.out.println("engine received: " + ShadowJCNativeCPP.calls);

		assertTrue(JCNativeJava.isGameInit());
		assertTrue(gameDir.endsWith(activity.getPackageName() + "/"));
		for (String dir : new String[] { "Record", "assets", "dump" })
			assertTrue(dir, new File(gameDir, dir).isDirectory());
		BufferedReader br = new BufferedReader(new FileReader(gameDir + "version.txt"));
		assertEquals("0.0.0", br.readLine());
		br.close();
		assertTrue(ShadowJCNativeCPP.calls.contains("version:0.0.0"));
		assertTrue(ShadowJCNativeCPP.calls.contains("sdcard:" + gameDir));
		assertEquals("initGameEnd", ShadowJCNativeCPP.calls.get(ShadowJCNativeCPP.calls.size() - 1));
	}
}
