/*
 * Captures this process's logcat output into a file and moves old logs and dump files into a
 * report folder. init picks the log directory: the external cache if it is a writable directory,
 * otherwise an internal logs folder, or JCStorageUtil's SD card path when there is no external
 * cache. start runs a LogDumper on its own thread, which reads logcat and appends each line
 * containing this process id. stop ends that thread. saveLastLog and checkAndSaveDumpFile rename
 * files into a report folder under JCNativeJava's dump directory, naming them with phone type,
 * device id and time.
 */
package com.fenromex.sy4399;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class JCLogUtil {
	private int mPId;
	/**
	 * Static and set by init, so it is shared by every use of the class.
	 */
	private static String PATH_LOGCAT;
	private static String LOG_FILENAME = "wlhd_log.txt";
	private static String LAST_LOG_FILENAME = "wlhd_log_last.txt";
	private static String DEBUG_FILENAME = "wlhd_debug.txt";
	
	private static JCLogUtil INSTANCE = null;
	
	public static JCLogUtil getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new JCLogUtil(context) ;
		}
		return INSTANCE;
	}
	
	private JCLogUtil(Context context) {
		init(context);
		// Kept as a number but used as a plain substring filter on logcat lines.
		mPId = android.os.Process.myPid();
	}
	
	public void init(Context context) {
		File path = context.getExternalCacheDir();
		if (path != null) {
			if (!(path.exists() && path.isDirectory() && path.canWrite())) {
				PATH_LOGCAT = context.getFilesDir().getAbsolutePath() + File.separator + "logs";
				new File(PATH_LOGCAT).mkdirs();
			} else {
				PATH_LOGCAT = path.getAbsolutePath();
			}
		} else {
			PATH_LOGCAT = JCStorageUtil.getInstance(context).getSDCardPath();
		}
	}
	
	private LogDumper mLogDumper = null;
	private LogDumper mLogDumper_debug = null;
	
	public void start() {
		if (mLogDumper == null) {
			// exec不经过shell，不能用管道：本进程的日志由LogDumper按pid筛选
			String cmd_normal = "logcat *:e *:i *:w *:d";
			// Creating the LogDumper opens the log file at once, emptying any previous content.
			mLogDumper = new LogDumper(String.valueOf(mPId), PATH_LOGCAT, LOG_FILENAME, cmd_normal);
			new Thread(mLogDumper).start();
		}
	}
	
	public void stop() {
		if (mLogDumper != null) {
			// Clearing the field lets a later start launch a new dumper, which empties the log
			// file again.
			mLogDumper.stopLogs();
			mLogDumper = null;
		}
	}
	
	public void saveLastLog() {
		File lastLogFile = new File(PATH_LOGCAT + File.separator + LOG_FILENAME);	
		String toSavePath = JCNativeJava.getDumpDir()
							+ "report/" + "LOG" + '-'
							+ PhoneTools.getPhoneType() + '-'
							+ PhoneTools.getDeviceID() + '-'
							+ JCTimeUtil.getInstance().getSysDateAndTime();
		// Moves rather than copies the log, so the next start begins a fresh file.
		lastLogFile.renameTo( new File(toSavePath) );
	}
	
	private class LogDumper implements Runnable {
		
		/**
		 * Volatile because stopLogs runs on a different thread from run.
		 */
		private volatile Process logcatProc;
		private BufferedReader mReader = null;
		private volatile boolean mRunning = true;
		String cmds = null;
		private String mPID;
		private FileOutputStream out = null;

		public LogDumper(String pid, String dir, String filename, String cmd) {
			mPID = pid;
			try {
				out = new FileOutputStream(new File(dir, filename));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			cmds = cmd;
		}

		public void stopLogs() {
			mRunning = false;
			// 结束logcat，阻塞中的readLine随之返回
			Process proc = logcatProc;
			if (proc != null)
				proc.destroy();
		}

		@Override
		public void run() {
			try {
				logcatProc = Runtime.getRuntime().exec(cmds);

				mReader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream()), 1024);
				String line = null;
				// mRunning is tested before and after the blocking readLine, so a stop during a
				// read ends the loop.
				while (mRunning && (line = mReader.readLine()) != null) {
					if (!mRunning) {
						break;
					}
					if (line.length() == 0) {
						continue;
					}
					// A plain substring test, so pid 123 also passes lines that contain 1234.
					if (mPID == null || out == null || !line.contains(mPID))
					{
						continue;
					}

					out.write((MyDate.getDateEN() + "  " + line + "\n").getBytes());
				}

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (logcatProc != null) {
					logcatProc.destroy();
					logcatProc = null;
				}
				if (mReader != null) {
					try {
						mReader.close();
						mReader = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (out != null) {
					try {
						// The end marker is written on every exit from run, including after an
						// IOException.
						out.write("\n###end###\n".getBytes());
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					out = null;
				}
			}
		}

	}
	
	/**
	 * 把dump目录下的文件移到report目录
	 * 
	 * @return 有文件被移动时返回true
	 */
	public boolean checkAndSaveDumpFile() {

		String dumpDirPath = JCNativeJava.getDumpDir();
		if (dumpDirPath != null) {
			File dumpDir = new File(dumpDirPath);
			File reportDir = new File(dumpDirPath + "/report/");
			if (!reportDir.exists()) {
				reportDir.mkdir();
			}
			File[] childrenFiles = dumpDir.listFiles();
			// Counts listed files starting from 1, giving suffixes 1, 2, and so on; i > 1 means at
			// least one file other than report was listed.
			int i = 1;
			String filenameString = "DUMP-" + PhoneTools.getPhoneType() + "-"
						+ PhoneTools.getDeviceID() + "-"
						+ JCTimeUtil.getInstance().getSysDateAndTime();
			for (File file : childrenFiles) {
				// Skips the report folder itself, which lives inside the dump directory.
				if (file.equals(reportDir))
					continue;
				File toSaveFile = new File(reportDir.getAbsolutePath() + File.separator + filenameString + (i++));
				file.renameTo(toSaveFile);
			}

			if (i > 1)
				return true;
		}

		return false;
	}
}
