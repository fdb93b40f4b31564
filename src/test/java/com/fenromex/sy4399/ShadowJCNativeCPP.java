package com.fenromex.sy4399;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

// Plays the engine (libcocos2dcpp.so): records what the Java side hands to C++ and Lua.
@Implements(JCNativeCPP.class)
public class ShadowJCNativeCPP {
	public static final List<String> calls = new ArrayList<String>();

	@Resetter
	public static void reset() {
		calls.clear();
	}

	/** What Lua function id got, null before it is called. */
	public static String lua(int id) {
		for (String call : calls)
			if (call.startsWith("lua:" + id + ":"))
				return call.substring(call.indexOf(':', 4) + 1);
		return null;
	}

	@Implementation
	protected static void nativeSetVersion(String version) {
		calls.add("version:" + version);
	}

	@Implementation
	protected static void nativeSetSDCardPath(String path) {
		calls.add("sdcard:" + path);
	}

	@Implementation
	protected static void nativeInitGameEnd() {
		calls.add("initGameEnd");
	}

	@Implementation
	protected static void nativeGameEnd() {
		calls.add("gameEnd");
	}

	@Implementation
	protected static int callLuaFunctionWithString(int luaFunctionId, String param) {
		calls.add("lua:" + luaFunctionId + ":" + param);
		return 0;
	}

	@Implementation
	protected static int releaseLuaFunction(int luaFunctionId) {
		calls.add("release:" + luaFunctionId);
		return 0;
	}

	// voice record: microphone level
	@Implementation
	protected static void nativeRecordMIC(int db) {
		calls.add("mic:" + db);
	}

	// voice playback
	@Implementation
	protected static void nativePlayMediaEnd() {
		calls.add("playMediaEnd");
	}

	@Implementation
	protected static void nativePlayMediaError() {
		calls.add("playMediaError");
	}

	// online update: version file, unzip progress
	@Implementation
	protected static void nativeVersionDownloadEnd(String path) {
		calls.add("versionEnd:" + path);
	}

	@Implementation
	protected static void nativeVersionDownloadError(String msg, int code) {
		calls.add("versionError:" + code);
	}

	@Implementation
	protected static void nativeUnzipBegin() {
		calls.add("unzipBegin");
	}

	@Implementation
	protected static void nativeSetInitState(int percent) {
		calls.add("unzip:" + percent);
	}

	@Implementation
	protected static void nativeUnzipError(String msg, int code) {
		calls.add("unzipError:" + code);
	}

	@Implementation
	protected static void nativeUnzipEnd() {
		calls.add("unzipEnd");
	}
}
