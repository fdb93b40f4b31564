package com.fenromex.sy4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The start picks the game library: the APK's, or an updated lib_x_y_z.so from the game folder's assets/, copied to private storage.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJCNativeCPP.class)
public class JCLibsUtilTest {
	private wlhd activity;
	private File assets;

	@Before
	public void setUp() throws Exception {
		activity = UnionStart.start();
		assets = new File(JCNativeJava.getAssetsDir());
		tearDown();
	}

	@After
	public void tearDown() throws Exception {
		new File(assets, "libVer.txt").delete();
		new File(assets, "lib_1_0_1.so").delete();
		new File(JCStorageUtil.getInstance(activity).getAppDataPath() + "lib/lib_1_0_1.so").delete();
		// the next start is a new process
		Field instance = JCLibsUtil.class.getDeclaredField("INSTANCE");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void anEmptyLibraryVersionFileMeansNoUpdatedLibrary() throws Exception {
		new File(assets, "libVer.txt").createNewFile();
		UnionStart.start();
		assertEquals("", JCLibsUtil.getInstance().getSoPath());
	}

	@Test
	public void aFailedCopyOfTheUpdatedLibraryIsMadeAgainAtTheNextStart() throws Exception {
		Files.write(new File(assets, "libVer.txt").toPath(), "1.0.1".getBytes());
		File so = new File(assets, "lib_1_0_1.so");
		so.mkdir(); // the library cannot be read
		JCLibsUtil libs = JCLibsUtil.getInstance();
		assertFalse(libs.init(activity));

		so.delete();
		Files.write(so.toPath(), "elf".getBytes());
		assertTrue(libs.init(activity));
		assertEquals("elf", new String(Files.readAllBytes(new File(libs.getSoPath()).toPath())));
	}
}
