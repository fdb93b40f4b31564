package com.fenromex.sy4399;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

// 播放语音等音频文件，结束或出错时通知C++
public class JCMediaPlayer {
	private static JCMediaPlayer INSTANCE = null;

	private MediaPlayer mPlayer = null;

	public static JCMediaPlayer getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new JCMediaPlayer();
		}
		return INSTANCE;
	}

	public void playBackgroundMusic(String path, boolean isLoop) {
		stopBackgroundMusic();
		mPlayer = new MediaPlayer();
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				stopBackgroundMusic();
				JCNativeCPP.nativePlayMediaEnd();
			}
		});
		mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				stopBackgroundMusic();
				JCNativeCPP.nativePlayMediaError();
				return true;
			}
		});
		try {
			mPlayer.setDataSource(path);
			mPlayer.setLooping(isLoop);
			mPlayer.prepare();
			mPlayer.start();
		} catch (Exception e) {
			Log.e("cocos2d-x debug info", "playBackgroundMusic " + path + ": " + e);
			stopBackgroundMusic();
			JCNativeCPP.nativePlayMediaError();
		}
	}

	public void stopBackgroundMusic() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	public boolean isBackgroundMusicPlaying() {
		return mPlayer != null && mPlayer.isPlaying();
	}
}
