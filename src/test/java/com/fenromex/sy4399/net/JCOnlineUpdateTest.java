package com.fenromex.sy4399.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenromex.sy4399.JCNativeJava;
import com.fenromex.sy4399.JCZipUtilsTest;
import com.fenromex.sy4399.ShadowJCNativeCPP;
import com.fenromex.sy4399.UnionStart;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;
import stubserver.UpdateHost;

// The online update as the engine drives it: version file, md5, update zip download (poll, cancel, resume).
// Name order: the cancel test is the first to use the okhttp downloader in this JVM (a cancel before any download).
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJCNativeCPP.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JCOnlineUpdateTest {
	static final String HOST = "http://api.gamesdk.example/files/";
	private final List<String> calls = ShadowJCNativeCPP.calls;

	@Before
	public void setUp() {
		StubServer.start();
		UnionStart.start();
		calls.clear();
	}

	// check_version, getMd5 and getVersionPhp are synchronous: the engine calls them from its own thread
	static void onEngineThread(Runnable job) throws Exception {
		Thread engine = new Thread(job);
		engine.start();
		engine.join(20000);
		ShadowLooper.idleMainLooper();
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
	}

	// the state has left "running" and the download thread has ended
	private static void awaitDownloadEnd() throws Exception {
		waitFor(() -> JCNativeJava.getDownloadState() != JCOnlineUpdate.UPDATE_PROGRESS);
		awaitThreadsEnd(JCHttpClientThread.class);
	}

	private static void awaitThreadsEnd(Class<?> job) throws Exception {
		waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(
				stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().equals(job.getName()))));
	}

	// the block downloader (JCDownloadManager) from HOST+name into the assets folder's saveAs, to success or error
	private static void startBlocks(String name, String saveAs, int threads) {
		JCOnlineUpdate.getInstance().setState(-1);
		new JCDownloadManager(HOST + name, JCNativeJava.getAssetsDir() + saveAs, threads).download();
	}

	private static int awaitBlocksEnd() throws Exception {
		waitFor(() -> JCNativeJava.getDownloadState() == JCOnlineUpdate.UPDATE_SUCCESS || JCNativeJava.getDownloadState() == JCOnlineUpdate.UPDATE_ERROR);
		awaitThreadsEnd(JCDownloadThread.class);
		return JCNativeJava.getDownloadState();
	}

	private static int blockDownload(String name, String saveAs, int threads) throws Exception {
		startBlocks(name, saveAs, threads);
		return awaitBlocksEnd();
	}

	private static byte[] saved(String name) throws Exception {
		return Files.readAllBytes(new File(JCNativeJava.getAssetsDir() + name).toPath());
	}

	private static byte[] randomBytes(int n) {
		byte[] data = new byte[n];
		new Random(n).nextBytes(data);
		return data;
	}

	private static byte[] downloaded() throws Exception {
		return Files.readAllBytes(new File(JCNativeJava.getUpdateDownloadPath()).toPath());
	}

	@Test
	public void blockDownloaderGivesTheSameFile() throws Exception {
		byte[] data = randomBytes(3000);
		UpdateHost.put("blocks.zip", data);
		String path = JCNativeJava.getAssetsDir() + "blocks.zip";
		new JCDownloadManager(HOST + "blocks.zip", path, 3).download();
		File blockStates = new File(path + ".lck");
		assertTrue(blockStates.exists());
		waitFor(() -> !blockStates.exists());
		assertEquals(JCOnlineUpdate.UPDATE_SUCCESS, JCNativeJava.getDownloadState());
		assertArrayEquals(data, Files.readAllBytes(new File(path).toPath()));

		// a few blocks only: one thread reads to the end of the stream
		UpdateHost.put("small.zip", randomBytes(600));
		assertEquals(JCOnlineUpdate.UPDATE_SUCCESS, blockDownload("small.zip", "small.zip", 3));
		assertArrayEquals(randomBytes(600), saved("small.zip"));
	}

	@Test
	public void blockDownloaderFailuresEndInError() throws Exception {
		assertEquals(JCOnlineUpdate.UPDATE_ERROR, blockDownload("missing.zip", "missing.zip", 3));
		// the save folder is missing: with blocks, and with one thread and no blocks (no thread may crash: that ends the app)
		UpdateHost.put("nodir.zip", randomBytes(3000));
		UpdateHost.put("nodir-small.zip", randomBytes(600));
		assertEquals(JCOnlineUpdate.UPDATE_ERROR, blockDownload("nodir.zip", "nodir/nodir.zip", 3));
		List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			assertEquals(JCOnlineUpdate.UPDATE_ERROR, blockDownload("nodir-small.zip", "nodir/nodir-small.zip", 3));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		assertEquals(Collections.emptyList(), crashes);
	}

	@Test
	public void blockDownloaderResumesAfterBreaks() throws Exception {
		byte[] data = randomBytes(3000); // 12 blocks
		UpdateHost.put("broken.zip", data);
		// the connection drops after 4 blocks, then after 500 bytes (inside the kept blocks)
		File cut = UpdateHost.stopAfter("broken.zip", 1024, false);
		assertEquals(JCOnlineUpdate.UPDATE_ERROR, blockDownload("broken.zip", "broken.zip", 1));
		UpdateHost.stopAfter("broken.zip", 500, false);
		assertEquals(JCOnlineUpdate.UPDATE_ERROR, blockDownload("broken.zip", "broken.zip", 1));

		// 3 threads: the first has all its blocks; the others stall once, time out and are restarted
		UpdateHost.stopAfter("broken.zip", 700, true);
		ShadowLog.clear();
		startBlocks("broken.zip", "broken.zip", 3);
		waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("JCDownloadListener onError")));
		cut.delete();
		assertEquals(JCOnlineUpdate.UPDATE_SUCCESS, awaitBlocksEnd());
		assertArrayEquals(data, saved("broken.zip"));
	}

	@Test
	public void cancelBeforeOrDuringADownloadEndsCancelled() throws Exception {
		JCNativeJava.cancel_update();
		assertEquals(JCOnlineUpdate.UPDATE_CANCEL, JCNativeJava.getDownloadState());

		UpdateHost.put("cancel.zip", randomBytes(30000));
		File hold = UpdateHost.stopAfter("cancel.zip", 10000, true);
		JCOnlineUpdate.startDownloadUpdateZip(HOST + "cancel.zip", "cancel.zip", 1);
		waitFor(() -> JCNativeJava.getDownloadPercent() >= 33);
		assertEquals(JCOnlineUpdate.UPDATE_PROGRESS, JCNativeJava.getDownloadState());
		assertEquals(30, JCNativeJava.getDownloadSize());
		JCNativeJava.cancel_update();
		hold.delete();
		awaitDownloadEnd();
		assertEquals(JCOnlineUpdate.UPDATE_CANCEL, JCNativeJava.getDownloadState());
	}

	@Test
	public void md5FirstLineOrMinusOneReachesLua() throws Exception {
		UpdateHost.put("res.md5", "0123abcd\nsecond\n".getBytes());
		UpdateHost.put("empty.md5", new byte[0]);
		onEngineThread(() -> {
			JCOnlineUpdate.getMd5(HOST + "res.md5", "res.md5", 5);
			JCOnlineUpdate.getMd5(HOST + "missing.md5", "missing.md5", 6);
			JCOnlineUpdate.getMd5(HOST + "empty.md5", "empty.md5", 7);
		});
		assertEquals(Arrays.asList("lua:5:0123abcd", "release:5", "lua:6:-1", "release:6", "lua:7:-1", "release:7"), calls);
		assertTrue(new File(JCNativeJava.getAssetsDir() + "res.md5").isFile());
	}

	@Test
	public void updateZipDownloadsWithProgress() throws Exception {
		byte[] data = randomBytes(100000);
		UpdateHost.put("update.zip", data);
		JCOnlineUpdate.startDownloadUpdateZip(HOST + "update.zip", "update.zip", 1);
		awaitDownloadEnd();
		assertEquals(JCOnlineUpdate.UPDATE_SUCCESS, JCNativeJava.getDownloadState());
		assertEquals(100, JCNativeJava.getDownloadPercent());
		assertEquals(100, JCNativeJava.getDownloadSize());
		assertEquals(JCNativeJava.getAssetsDir() + "update.zip", JCNativeJava.getUpdateDownloadPath());
		assertArrayEquals(data, downloaded());

		JCOnlineUpdate.startDownloadUpdateZip(HOST + "missing.zip", "missing.zip", 1);
		awaitDownloadEnd();
		assertEquals(JCOnlineUpdate.UPDATE_ERROR, JCNativeJava.getDownloadState());
		assertEquals(1, JCNativeJava.getDownloadErrorCode());
	}

	@Test
	public void updateZipFromAServerWithoutRangeOrLength() throws Exception {
		byte[] data = randomBytes(40000);
		UpdateHost.put("plain.zip", data);
		UpdateHost.plain("plain.zip");
		// the part an earlier download left
		Files.write(new File(JCNativeJava.getAssetsDir() + "plain.zip").toPath(), Arrays.copyOf(data, 10000));
		JCOnlineUpdate.startDownloadUpdateZip(HOST + "plain.zip", "plain.zip", 1);
		awaitDownloadEnd();
		assertEquals(JCOnlineUpdate.UPDATE_SUCCESS, JCNativeJava.getDownloadState());
		assertArrayEquals(data, downloaded());
	}

	@Test
	public void updateZipResumesWithRangeAfterAShortRead() throws Exception {
		byte[] data = randomBytes(50000);
		UpdateHost.put("resume.zip", data);
		File cut = UpdateHost.stopAfter("resume.zip", 20000, false);
		JCOnlineUpdate.startDownloadUpdateZip(HOST + "resume.zip", "resume.zip", 1);
		awaitDownloadEnd();
		assertEquals(JCOnlineUpdate.UPDATE_ERROR, JCNativeJava.getDownloadState());
		assertEquals(20000, downloaded().length);

		cut.delete();
		JCOnlineUpdate.startDownloadUpdateZip(HOST + "resume.zip", "resume.zip", 1);
		awaitDownloadEnd();
		assertEquals(JCOnlineUpdate.UPDATE_SUCCESS, JCNativeJava.getDownloadState());
		assertArrayEquals(data, downloaded());
	}

	@Test
	public void versionFilePlainOrZippedReachesTheEngine() throws Exception {
		String newVersion = JCNativeJava.getGameDir() + "NewVersion.txt";
		UpdateHost.put("version.txt", "1.0.2\n".getBytes());
		onEngineThread(() -> JCNativeJava.check_version(HOST + "version.txt", "NewVersion.txt"));
		assertEquals(Arrays.asList("versionEnd:" + newVersion), calls);
		assertEquals("1.0.2\n", new String(Files.readAllBytes(new File(newVersion).toPath())));

		calls.clear();
		UpdateHost.put("version.zip", JCZipUtilsTest.zip("NewVersion.txt", "1.0.3\n"));
		onEngineThread(() -> JCNativeJava.check_version(HOST + "version.zip", "NewVersion.zip"));
		assertEquals(Arrays.asList("versionEnd:" + newVersion), calls);
		assertEquals("1.0.3\n", new String(Files.readAllBytes(new File(newVersion).toPath())));
	}

	@Test
	public void versionFileFailuresReachOnlyTheErrorCallback() throws Exception {
		onEngineThread(() -> JCNativeJava.check_version(HOST + "missing.txt", "NewVersion.txt"));
		assertEquals(Arrays.asList("versionError:1009"), calls);

		calls.clear();
		UpdateHost.put("notzip.zip", "1.0.3\n".getBytes());
		onEngineThread(() -> JCNativeJava.check_version(HOST + "notzip.zip", "NewVersion.zip"));
		assertEquals(Arrays.asList("versionError:1009"), calls);

		calls.clear();
		UpdateHost.put("version.txt", "1.0.2\n".getBytes());
		onEngineThread(() -> JCNativeJava.check_version(HOST + "version.txt", "nodir/NewVersion.txt"));
		assertEquals(Arrays.asList("versionError:1009"), calls);
	}
}
