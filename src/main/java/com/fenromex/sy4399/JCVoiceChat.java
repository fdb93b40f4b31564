/*
 * Records microphone audio to numbered AMR files and reports live loudness to native code. init
 * picks the first unused file number, startRecord and stopRecord or cancelRecord move a two-state
 * flag between idle and recording, and only a recording may be stopped. While recording, a Handler
 * reruns the meter every SPACE milliseconds until the flag m_needMIC clears.
 */
package com.fenromex.sy4399;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class JCVoiceChat {

	/**
	 * Static, so every instance shares one recorder; each start builds a new one and each stop,
	 * cancel or error releases it.
	 */
	private static MediaRecorder mRecorder = null;

	private static final int STATE_NONE = 0;
	private static final int STATE_RECORDING = 1;

	private static String record_dir;
	private static String cur_record_name;
	private int m_state;

	private int saveCnt;

	private boolean m_needMIC;

	/**
	 * Created with no looper argument, so it posts to the looper of the thread that builds this
	 * object.
	 */
	private final Handler mHandler = new Handler();
	private Runnable mUpdateMicStatusTimer = new Runnable() {
		@Override
		public void run() {
			if (m_needMIC) {
				updateMicStatus();
			}
		}
	};

	private int BASE = 600;
	private int SPACE = 200;

	public void init(String recordDir) {
		m_state = STATE_NONE;
		m_needMIC = false;
		mRecorder = null;

		// File names are appended straight onto this string, so recordDir needs a trailing
		// separator.
		record_dir = recordDir;
		File dir = new File(record_dir);
		if (!dir.exists()) {
			dir.mkdir();
		}

		saveCnt = 1;
		File saveTmpFile = new File(record_dir + "LocalRecord" + saveCnt
				+ ".amr");
		// Example: if LocalRecord1.amr and LocalRecord2.amr exist, numbering starts at 3.
		while (saveTmpFile.exists()) {
			saveCnt++;
			saveTmpFile = new File(record_dir + "LocalRecord" + saveCnt
					+ ".amr");
		}
	}

	public void deleteAllRecord() {
		File dir = new File(record_dir);
		File[] fl = dir.listFiles();
		if (fl == null) {
			return;
		}
		for (File f : fl) {
			if (!f.exists()) {
				continue;
			}
			try {
				f.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void startRecord() {
		if (m_state != STATE_NONE) {
			return;
		}
		// The state is set before setup, so any failure path must reset it through forError.
		m_state = STATE_RECORDING;
		if (mRecorder != null) {
			mRecorder.release();
		}
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

		cur_record_name = record_dir + "LocalRecord" + saveCnt + ".amr";
		saveCnt++;

		System.out.println("WLHD_Voice-starta :" + record_dir + cur_record_name);

		File file = new File(cur_record_name);
		try {
			if (!file.exists()) {
				file.createNewFile();
			} else {
				// Skips forward past names created since init until a free number is found.
				while (file.exists()) {
					cur_record_name = record_dir + "LocalRecord" + saveCnt
							+ ".amr";
					saveCnt++;
					file = new File(cur_record_name);
				}
				if (file.exists()) {
					forError();
					return;
				}
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
			forError();
			return;
		}
		mRecorder.setOutputFile(file.getAbsolutePath());
		try {
			mRecorder.prepare();
		} catch (IllegalStateException e) {
			forError();
			e.printStackTrace();
			return;
		} catch (IOException e) {
			forError();
			e.printStackTrace();
			return;
		}
		mRecorder.start();
		m_needMIC = true;
		updateMicStatus();
	}

	public String stopRecord() {
		if (m_state != STATE_RECORDING) {
			return null;
		}
		m_state = STATE_NONE;
		m_needMIC = false;
		System.out.println("WLHD_Voice-stopa :" + cur_record_name);
		String recordName = cur_record_name;
		try {
			// stop throws when almost nothing was recorded; the half-written file is then deleted
			// and null returned.
			mRecorder.stop();
		} catch (RuntimeException e) {
			// 刚开始就停止时还没有录到数据，stop会失败，文件无效
			e.printStackTrace();
			deleteCurFile();
			recordName = null;
		}
		mRecorder.reset();
		mRecorder.release();
		return recordName;
	}

	public void cancelRecord() {
		if (m_state == STATE_NONE) {
			return;
		}
		try {
			mRecorder.stop();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		mRecorder.reset();
		mRecorder.release();
		m_state = STATE_NONE;
		m_needMIC = false;
		deleteCurFile();
	}

	public void deleteCurFile() {
		// cur_record_name already contains record_dir
		if (cur_record_name == null) {
			return;
		}
		File file = new File(cur_record_name);
		if (file.exists()) {
			file.delete();
		}
	}

	private void forError() {
		mRecorder.reset();
		mRecorder.release();
		m_state = STATE_NONE;
		m_needMIC = false;
	}

	private void updateMicStatus() {
		if (mRecorder != null && m_needMIC) {
			// Example: amplitude 6000 gives ratio 10 and 20 * log10(10) = 20 dB; ratios of 1 or
			// less send nothing.
			int ratio = mRecorder.getMaxAmplitude() / BASE;
			if (ratio > 1) {
				int db = (int) (20 * Math.log10(ratio));// 分贝
				if (db > 1) {
					JCNativeCPP.nativeRecordMIC(db);
				} else {
					JCNativeCPP.nativeRecordMIC(0);
				}
			}
			// Reschedules itself; the Runnable checks m_needMIC, so clearing it in stop or cancel
			// ends the loop.
			mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
		}
	}
}
