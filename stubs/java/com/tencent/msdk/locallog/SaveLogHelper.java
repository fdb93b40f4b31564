/*
 * Stand-in for Tencent MSDK's local log (MSDK saves its log lines and reports them to its server).
 * Here the log helper writes to logcat only and there is no MSDK log server: a report says so in the log.
 */
package com.tencent.msdk.locallog;

import com.tencent.msdk.tools.Logger;

public class SaveLogHelper {
	private static final SaveLogHelper instance = new SaveLogHelper();

	public static SaveLogHelper getInstance() {
		return instance;
	}

	public void reportAllLog() {
		Logger.d("reportAllLog: no saved log, nothing to report");
	}
}
