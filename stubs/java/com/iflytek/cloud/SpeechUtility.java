/*
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud, the MSC cloud service): only the members the
 * project calls. The cloud service and the microphone are not here: see SpeechRecognizer.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
