package com.fenromex.sy4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenromex.sy4399.net.JCOnlineUpdate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// Unpacking a downloaded update as the engine asks for it, with what reaches C++.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJCNativeCPP.class)
public class JCZipUtilsTest {
	private String assets;

	public static byte[] zip(String... namesAndTexts) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		for (int i = 0; i < namesAndTexts.length; i += 2) {
			zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
			zip.write(namesAndTexts[i + 1].getBytes("UTF-8"));
			zip.closeEntry();
		}
		zip.close();
		return bytes.toByteArray();
	}

	private String write(String name, byte[] data) throws IOException {
		FileOutputStream out = new FileOutputStream(assets + name);
		out.write(data);
		out.close();
		return assets + name;
	}

	@Before
	public void setUp() {
		UnionStart.start();
		assets = JCNativeJava.getAssetsDir();
		ShadowJCNativeCPP.calls.clear();
	}

	@Test
	public void unzipFileReportsBeginProgressAndEnd() throws Exception {
		String dest = JCNativeJava.getGameDir() + "res";
		JCNativeJava.unzipFile(write("up.zip", zip("lua/main.lua", "print(1)", "img/a.png", "png")), dest);
		assertEquals(Arrays.asList("unzipBegin", "unzip:50", "unzip:100", "unzipEnd"), ShadowJCNativeCPP.calls);
		assertEquals(JCOnlineUpdate.UPDATE_UNZIP_END, JCNativeJava.getDownloadState());
		assertEquals("img/a.png", JCNativeJava.getUnzipInfo());
		assertTrue(new File(dest, "lua/main.lua").isFile());

		JCNativeJava.unzipFile(write("so.zip", zip("lib_1_0_1.so", "elf")), assets);
		assertEquals(JCOnlineUpdate.UPDATE_UNZIP_SO, JCNativeJava.getDownloadState());

		ShadowJCNativeCPP.calls.clear();
		JCNativeJava.unzipFile(write("bad.zip", "not a zip".getBytes()), dest);
		assertEquals(Arrays.asList("unzipBegin", "unzipError:13"), ShadowJCNativeCPP.calls);
		assertEquals(JCOnlineUpdate.UPDATE_UNZIP_ERROR, JCNativeJava.getDownloadState());
	}

	@Test
	public void unzipSelectedFileTakesOnlyMatchingEntries() throws Exception {
		String dest = JCNativeJava.getGameDir() + "res";
		JCNativeJava.unzipSelectedFile(write("all.zip", zip("lua/a.lua", "a", "img/b.png", "b")), dest, "lua");
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("unzipBegin", "unzip:50", "unzipEnd"), ShadowJCNativeCPP.calls);
		assertTrue(new File(dest, "lua/a.lua").isFile());
		assertFalse(new File(dest, "img/b.png").exists());

		ShadowJCNativeCPP.calls.clear();
		JCNativeJava.setUnzipState(1);
		JCNativeJava.unzipSelectedFile(write("bad.zip", "not a zip".getBytes()), dest, "lua");
		ShadowLooper.idleMainLooper();
		assertEquals(-1, JCNativeJava.getUnzipState());
		assertEquals(Arrays.asList("unzipBegin", "unzipError:13"), ShadowJCNativeCPP.calls);
	}
}
