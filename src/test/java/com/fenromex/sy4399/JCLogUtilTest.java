package com.fenromex.sy4399;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// wlhd keeps a crashed run's dump files and log in dump/report/ when the game starts again.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJCNativeCPP.class)
public class JCLogUtilTest {
	@Test
	public void theNextStartKeepsTheDumpsAndTheLogOfTheCrashedRun() throws Exception {
		wlhd activity = UnionStart.start();
		File dump = new File(JCNativeJava.getDumpDir());
		File report = new File(dump, "report");
		assertEquals(0, report.list().length);

		new File(dump, "engine.dmp").createNewFile();
		UnionStart.start();
		String[] kept = report.list();
		Arrays.sort(kept);
		assertEquals(2, kept.length);
		assertTrue(kept[0], kept[0].startsWith("DUMP-") && kept[0].endsWith("1"));
		assertTrue(kept[1], kept[1].startsWith("LOG-"));
		assertArrayEquals(new String[] { "report" }, dump.list());
		assertFalse(JCLogUtil.getInstance(activity).checkAndSaveDumpFile());
	}
}
