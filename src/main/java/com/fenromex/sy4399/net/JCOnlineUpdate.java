/*
 * Exposes static entry points for update work: a downloader for an MD5 line, a zip download handed
 * to JCHttpClientManager, and progress fields that other code sets through the singleton's setters
 * and reads through the static getters. Instance methods fetch a version file with retries, unzip
 * it when its name ends in .zip, and report the outcome to native code through JCNativeCPP;
 * checkFileByUrl only probes a URL's status. All state except testVersionTime is static, so every
 * instance and caller shares it.
 */
package com.fenromex.sy4399.net;

import android.util.Log;

import com.fenromex.sy4399.JCNativeCPP;
import com.fenromex.sy4399.JCNativeJava;
import com.fenromex.sy4399.JCZipUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;
import java.util.zip.ZipException;

public class JCOnlineUpdate {
	public static final int UPDATE_SUCCESS = 0;
	public static final int UPDATE_PROGRESS = 1;
	public static final int UPDATE_ERROR = 2;
	public static final int UPDATE_CANCEL = 3;

	public static final int UPDATE_UNZIP_BEGIN = 11;
	public static final int UPDATE_UNZIP_END = 12;
	public static final int UPDATE_UNZIP_ERROR = 13;
	public static final int UPDATE_UNZIP_SO = 14;

	public static final int NETFILE_RETRY_TIMES = 3;
	
	public static final int VERSION_RETRY_TIMES = 3;
	public static final int VERSION_RETRY_INTERVAL = 2;
	
	/**
	 * Created on the first getInstance call, with no locking.
	 */
	private static JCOnlineUpdate _instance = null;
	private static UpdateThread mUpdateThread;
	private static JCMd5Downloader mMd5Downloader;

	private static int m_state = -1;
	private static int m_percent = 100;
	private static int m_threads;
	private static int m_downloadSize = 0;
	private static int m_errCode = 0;
	private static String m_filepath;
	private static String m_url;

	public static JCOnlineUpdate getInstance() {
		if (_instance == null) {
			_instance = new JCOnlineUpdate();
		}
		return _instance;
	}
	
	/**
	 * Runs the whole MD5 download synchronously on the caller's thread; the result reaches Lua
	 * later via the GL thread.
	 */
	public static void getMd5(String url, String saveFilename, int luaid)
	{
		mMd5Downloader = new JCMd5Downloader(url, saveFilename, luaid);
		mMd5Downloader.start();
	}

	/**
	 * Resets progress to 0 percent and state to UPDATE_PROGRESS before handing a single-connection
	 * download to JCHttpClientManager; threadNum is only stored in m_threads.
	 */
	public static void startDownloadUpdateZip(String url, String saveFile,
			int threadNum) {

		m_filepath = JCNativeJava.getAssetsDir() + saveFile;

		m_url = url;
		m_threads = threadNum;
		m_state = UPDATE_PROGRESS;
		m_percent = 0;
		m_downloadSize = 0;
		// non MultiThread Case
		JCHttpClientManager.getInstance().download(m_url, m_filepath);
	}

	public static void cancelUpdate() {
		m_state = UPDATE_CANCEL;
		JCHttpClientManager.getInstance().cancel();
	}

	public static int getState() {

		return m_state;
	}

	/**
	 * These setters are instance methods but write the static fields, so callers reach them
	 * through getInstance.
	 */
	public void setState(int state) {
		m_state = state;
	}

	public void setPercent(int percent) {
		m_percent = percent;
	}

	public static int getPercent() {
		return m_percent;
	}

	public void setDownloadSize(int size) {
		m_downloadSize = size;
	}

	public static int getDownloadSize() {
		return m_downloadSize;
	}

	public void setErrorCode(int errCode) {
		m_errCode = errCode;
	}

	public int getErrorCode() {

		return m_errCode;
	}

	public static String getDownloadFilePath() {
		return m_filepath;
	}

	/**
	 * Runs a JCDownloadManager's blocking download on its own thread; cancel forwards to
	 * cancelDownload.
	 */
	private static class UpdateThread extends Thread {
		JCDownloadManager downloader;

		public UpdateThread(String url, String filepath, int threadNum) {
			downloader = new JCDownloadManager(url, filepath, threadNum);
		}

		public void cancel() {
			downloader.cancelDownload();
		}

		@Override
		public void run() {
			downloader.download();
		}
	}

	/**
	 * Clears the size and sets state to -1, then launches an UpdateThread with the URL, path and
	 * thread count stored by startDownloadUpdateZip, so that method must run first.
	 */
	private static void start() {
		m_downloadSize = 0;
		m_state = -1;
		mUpdateThread = new UpdateThread(m_url, m_filepath, m_threads);
		mUpdateThread.start();
	}
	//region 处理版本号的部分
	private long testVersionTime = 0;
	public void onVersionCheck(String errStr, int errCode) {
		JCNativeCPP.nativeVersionDownloadError(errStr, errCode);
	}
	
	/**
	 * Downloads the version file into the game directory with up to VERSION_RETRY_TIMES attempts
	 * one second apart, then calls nativeVersionDownloadEnd with the path of NewVersion.txt or
	 * onVersionCheck with code 1009.
	 */
	public void getVersionFile(String Url, String saveFile) {
		Random randomUtilRandom = new Random();
		// randomNum lies between -9999 and 9999, since the remainder keeps nextInt's sign: a
		// nextInt of -123456 gives -3456.
		int randomNum = randomUtilRandom.nextInt() % 10000;
		String cdn_urlString = Url + "?cdn=" + randomNum;
		Log.i("HttpDownloader", ">>getVersionFile :" +cdn_urlString );
		
		testVersionTime = System.currentTimeMillis();
		String filepath = JCNativeJava.getGameDir() + saveFile;
		File verFile = new File(filepath);
		if (verFile.exists()) {
			verFile.delete();
		}
		try {
			verFile.createNewFile();
		} catch (IOException e) {
			onVersionCheck("version file createNewFile - " + e.getMessage(),
					1009);
			e.printStackTrace();
			return;
		}
		RandomAccessFile saveRAFile = null;
		try {
			saveRAFile = new RandomAccessFile(verFile, "rwd");
		} catch (FileNotFoundException e1) {
			onVersionCheck("RandomAccessFile - " + e1.getMessage(),
					1009);
			e1.printStackTrace();
			return;
		}
		// 开始下载
		int tryIndex = 0;
		// Each attempt rewrites the same file from offset 0; a true return breaks out with
		// tryIndex below the limit, which the check after the loop reads as success.
		for (tryIndex = 0; tryIndex < VERSION_RETRY_TIMES; ++tryIndex) {
			if (tryIndex != 0) {
				try {
					Thread.sleep(1000l);
				} catch (InterruptedException e) {
					e.printStackTrace();
					Log.e("HttpDownloader", ">>readVersion retry sleep ERROR");
					// Setting tryIndex to the limit makes an interrupted wait count as failure in
					// the check after the loop.
					tryIndex = VERSION_RETRY_TIMES;
					break;
				}
			}
			
			if (downloadRAFile(saveRAFile,cdn_urlString) == true) {
				break;
			}
			Log.i("HttpDownloader", ">>readVersion retry:" + (tryIndex+1) );
		}

		// On success downloadRAFile has already closed the file, so only the failure branch closes
		// it.
		if (tryIndex < VERSION_RETRY_TIMES) {
			// 如果是压缩文件，解压
			if (saveFile.endsWith(".zip")) {
				// 解压操作
				try {
					JCZipUtils.upZipFile(verFile, JCNativeJava.getGameDir());
				} catch (ZipException e) {
					onVersionCheck("Unzip Version failed",
							1009);
					e.printStackTrace();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					onVersionCheck("Unzip Version failed",
							1009);
					return;
				}
			}
			String newVerisonPath = JCNativeJava.getGameDir() + "NewVersion.txt";
			JCNativeCPP.nativeVersionDownloadEnd(newVerisonPath);
		} else {
			try {
				saveRAFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			onVersionCheck("readVersion failed", 1009);
		}
	}

	/**
	 * Copies the body of one GET response into saveRAFile from offset 0 and closes the file on
	 * success; returns false on a bad URL, a status outside 200 to 399, or any IOException.
	 * testVersionTime is reset before each step, so the logged values are per-step durations in
	 * milliseconds.
	 */
	private boolean downloadRAFile(RandomAccessFile saveRAFile, String Url) {
		Log.i("HttpDownloader", ">>downloadRAFile : " +Url );
		testVersionTime  = System.currentTimeMillis();
		URL desturl;
		try {
			desturl = new URL(Url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		}

		HttpURLConnection conn = null;
		try {
			testVersionTime  = System.currentTimeMillis();
			conn = (HttpURLConnection) desturl.openConnection();
			
			Log.i("HttpDownloader", ">>readVersion openConnection :" +(System.currentTimeMillis()-testVersionTime));
			
			conn.setConnectTimeout(JCNetConstants.HTTP_CONNECT_TIMEOUT);
			// The connect timeout constant also bounds each read, so a stalled body fails with an
			// IOException instead of blocking.
			conn.setReadTimeout(JCNetConstants.HTTP_CONNECT_TIMEOUT);
			conn.setRequestMethod("GET");
			testVersionTime  = System.currentTimeMillis();
			int code = conn.getResponseCode();
			if (code < 200 || code >= 400) {
				conn.disconnect();
				return false;
			}
			
			Log.i("HttpDownloader", ">>readVersion getResponseCode :" +(System.currentTimeMillis()-testVersionTime));
			testVersionTime  = System.currentTimeMillis();
			InputStream in = conn.getInputStream();
			
			Log.i("HttpDownloader", ">>readVersion getInputStream :" +(System.currentTimeMillis()-testVersionTime));
			byte[] buffer = new byte[1024];
			saveRAFile.seek(0);
			int len;
			while ((len = in.read(buffer)) != -1) {
				saveRAFile.write(buffer, 0, len);
			}
			saveRAFile.close();
			in.close();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
			if (conn != null)
				conn.disconnect();
			return false;
		}
		Log.i("HttpDownloader", ">>readVersion net:" + (System.currentTimeMillis()-testVersionTime));
		return true;
	}

	/**
	 * Returns true when a request to the URL answers with a status from 200 to 399; no body is
	 * read, and a bad URL or any I/O error gives false.
	 */
	public boolean checkFileByUrl(String Url) {
		URL desturl;
		try {
			desturl = new URL(Url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		}

		boolean result = false;
		HttpURLConnection conn;
		try {
			conn = (HttpURLConnection) desturl.openConnection();
			conn.setConnectTimeout(JCNetConstants.HTTP_CONNECT_TIMEOUT);
			int code = conn.getResponseCode();
			if (code < 200 || code >= 400) {
				conn.disconnect();
				result = false;

			} else {

				conn.disconnect();

				result = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return result;
	}
	//endregion
}
