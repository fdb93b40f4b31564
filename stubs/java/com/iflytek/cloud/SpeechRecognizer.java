/*
 * Stand-in for iFlytek's speech recognizer (dictation through the MSC cloud service). There is no
 * microphone and no cloud here: while listening it records silence (volume 0), and when listening stops it writes
 * that silence as 16-bit mono PCM to the "asr_audio_path" it was given and answers an empty recognition
 * result (no words) through the listener, on the main thread as the SDK does. A cancel drops the result.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class SpeechRecognizer {
	private final HashMap<String, String> mParams = new HashMap<String, String>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private RecognizerListener mListener = null;
	private long mBeginTime = 0;

	public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
		SpeechRecognizer recognizer = new SpeechRecognizer();
		if (listener != null)
			listener.onInit(0);
		return recognizer;
	}

	public boolean setParameter(String key, String value) {
		mParams.put(key, value);
		return true;
	}

	public int startListening(final RecognizerListener listener) {
		mListener = listener;
		mBeginTime = System.currentTimeMillis();
		mHandler.post(new Runnable() {
			public void run() {
				listener.onBeginOfSpeech();
				listener.onVolumeChanged(0);
			}
		});
		return 0;
	}

	public boolean isListening() {
		return mListener != null;
	}

	public void stopListening() {
		final RecognizerListener listener = mListener;
		mListener = null;
		final SpeechError error = writeSilence(System.currentTimeMillis() - mBeginTime);
		mHandler.post(new Runnable() {
			public void run() {
				listener.onEndOfSpeech();
				if (error != null)
					listener.onError(error);
				else
					listener.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"ws\":[]}"), true);
			}
		});
	}

	public void cancel() {
		mListener = null;
		mHandler.removeCallbacksAndMessages(null);
	}

	private SpeechError writeSilence(long millis) {
		String path = mParams.get("asr_audio_path");
		if (path == null || path.length() == 0)
			return null;
		String rate = mParams.get("sample_rate");
		long samples = (rate == null ? 16000 : Integer.parseInt(rate)) * millis / 1000;
		try {
			FileOutputStream out = new FileOutputStream(path);
			out.write(new byte[(int) samples * 2]);
			out.close();
		} catch (IOException e) {
			return new SpeechError(10102, "音频保存失败");
		}
		return null;
	}
}
