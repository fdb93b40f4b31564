package com.fenromex.sy4399.net;

import static com.fenromex.sy4399.net.JCOnlineUpdateTest.HOST;
import static com.fenromex.sy4399.net.JCOnlineUpdateTest.onEngineThread;
import static com.fenromex.sy4399.net.JCOnlineUpdateTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenromex.sy4399.JCNativeJava;
import com.fenromex.sy4399.ShadowJCNativeCPP;
import com.fenromex.sy4399.UnionStart;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;
import stubserver.UpdateHost;

// The URL tools Lua and C++ call: server text to Lua, short URLs, URL probe.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJCNativeCPP.class)
public class JCUrlToolTest {
	static final String DOWN = "http://api.gamesdk.example:81/"; // nothing listens there
	static final String PHP = "{\"ver\":\"1.0.4\",\"msg\":\"\\u65b0\\u7248\\u672c\"}";
	private final List<String> calls = ShadowJCNativeCPP.calls;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		UnionStart.start();
		UpdateHost.put("version.php", PHP.getBytes());
		calls.clear();
	}

	@Test
	public void versionPhpReachesLuaUnescapedOrMinusOne() throws Exception {
		onEngineThread(() -> {
			JCUrlTool.getVersionPhp(HOST + "version.php", 3);
			JCUrlTool.getVersionPhp(DOWN + "version.php", 4);
			JCUrlTool.getVersionPhp(HOST + "missing.php", 5);
		});
		assertEquals(Arrays.asList("lua:3:{\"ver\":\"1.0.4\",\"msg\":\"新版本\"}", "lua:4:-1", "lua:5:-1"), calls);
	}

	@Test
	public void versionPhpByOkHttpAnswersLuaOnSuccessAndFailure() throws Exception {
		JCUrlTool.getVersionPhpByOkHttp(HOST + "version.php", 3);
		JCUrlTool.getVersionPhpByOkHttp(HOST + "missing.php", 4);
		JCUrlTool.getVersionPhpByOkHttp(DOWN + "version.php", 5);
		waitFor(() -> {
			ShadowLooper.idleMainLooper();
			return calls.size() >= 3;
		});
		assertEquals(new HashSet<String>(Arrays.asList("lua:3:{\"ver\":\"1.0.4\",\"msg\":\"新版本\"}", "lua:4:-1", "lua:5:-1")),
				new HashSet<String>(calls));
	}

	@Test
	public void tinyUrlAndUrlProbe() throws Exception {
		final boolean[] probes = new boolean[2];
		onEngineThread(() -> {
			JCUrlTool.getTinyUrl("http://api.gamesdk.example/TinyUrl", HOST + "update.zip", 6);
			JCUrlTool.getTinyUrl(DOWN + "TinyUrl", HOST + "update.zip", 7);
			probes[0] = JCNativeJava.checkUrl(HOST + "version.php");
			probes[1] = JCNativeJava.checkUrl(HOST + "missing.php");
		});
		assertEquals(2, calls.size());
		assertTrue(calls.get(0), calls.get(0).startsWith("lua:6:") && calls.get(0).contains(StubServer.md5(HOST + "update.zip").substring(0, 8)));
		assertEquals("lua:7:-3", calls.get(1));
		assertTrue(probes[0]);
		assertFalse(probes[1]);
	}
}
