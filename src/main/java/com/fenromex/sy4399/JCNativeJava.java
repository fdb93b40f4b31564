/*
 * Bridges the native game engine and the Android app: native or script code calls these static
 * methods to read paths, versions, device and memory data, to drive voice recording, media
 * playback and online updates, and to request work on the app side. `init` must run first, since
 * it captures the activity, context, player, recorder and package times. `initGame` then builds
 * the game's directories and version file, sets debug flags from marker files, pushes paths and
 * sizes to native code, records this launch time and signals the end of startup. Requests that
 * touch the UI or the process are wrapped in `Message` objects and posted to `jni_handler`, which
 * runs them on its own thread instead of the caller's.
 */
package com.fenromex.sy4399;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.util.Log;

import com.fenromex.sy4399.event.EventManager;
import com.fenromex.sy4399.net.JCOnlineUpdate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipException;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Every member is static, so all state lives at class level and is shared by every caller.
 */
public class JCNativeJava extends wlhd {
	
	/**
	 * Set only by `init`; until then it is null, and any method that uses it (`setMobileInfo`,
	 * `openUrlByBrowser`, restart) would fail.
	 */
	private static wlhd  mActivity ;
	public static wlhd getGameActivity(){
		return mActivity;
	}
	
	private static Context m_context;
	public static Context getGameContext(){
		return m_context;
	}
	
	public static void log(String str){
		Log.i("cocos2d-x debug-info",str);
	}
	public static void log(String tag,String str){
		Log.i(tag,str);
	}
	
	/**
	 * Codes for `Message.what`, dispatched by `jni_handler`. Codes with no branch there (resume,
	 * test) reach only `super.handleMessage`, and the pause branch is empty.
	 */
	public static final int JNI_Unzip_Selected   = 1;
	public static final int JNI_Restart_Game     = 2;
	public static final int JNI_Exit_Game        = 3;
	public static final int JNI_Release_Game     = 4;
	public static final int JNI_Show_Dialog_OKCANCEL    = 5;
	public static final int JNI_Show_Dialog_OK   = 6;
	public static final int JNI_GET_SCREENSHOT   = 7;
	public static final int JNI_SET_CLIPBOARD    = 8;
	public static final int JNI_DELETE_FILE      = 9;
	public static final int JNI_CPP_UNZIPASSETS_END = 11;
	public static final int JNI_LUA_CALLBACK        = 12;
	public static final int JNI_Pause_Game          = 21;
	public static final int JNI_Resume_Game         = 22;
	public static final int JNI_TEST                = 31;
	
	/**
	 * True when this launch is the first since install or update, as worked out in `initGame`.
	 */
	private static boolean m_isInstall;
	public static boolean isInstall(){
		return m_isInstall;
	}
	
	private static JCOnlineUpdate m_update ;
	private static JCTimeUtil timeutil;
	private static JCMediaPlayer player ;
	private static JCMscVoice mscRecorder;
	private static JCStorageUtil storageutil;

	private static String m_assetsDir;
	private static String m_dumpDir;
	private static String m_recordDir;
	private static String m_gameDir;
	
	private static String m_packageName;
	private static long m_firstInstallTime;
	private static long m_lastUpdateTime;
	private static long m_lastRunTime;

	/**
	 * Stays 0 unless `setInitState` changes it; `initGame` sets -1 when the version file cannot be
	 * written or read.
	 */
	private static int m_initstate = 0;
	
	@SuppressLint("NewApi")
	public static void init(wlhd activity){
		long debug_time = java.lang.System.currentTimeMillis();
		mActivity = activity;
		m_context = Cocos2dxActivity.getContext();
		
		player = JCMediaPlayer.getInstance(m_context);
		Log.i("TimeCost", ">>JCNativeJava costTime. player:"+(System.currentTimeMillis()-debug_time));
		debug_time = java.lang.System.currentTimeMillis();
		mscRecorder = JCMscVoice.getInstance(mActivity);
		Log.i("TimeCost", ">>JCNativeJava costTime. mscRecorder:"+(System.currentTimeMillis()-debug_time));
		debug_time = java.lang.System.currentTimeMillis();
		timeutil = new JCTimeUtil();
		
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			m_packageName = info.packageName;
			// On a release string containing "2.2." the install and update times are forced to 0
			// rather than read from `PackageInfo`.
			if (Build.VERSION.RELEASE.indexOf("2.2.") == -1) {
				m_firstInstallTime  = info.firstInstallTime;
				m_lastUpdateTime    = info.lastUpdateTime;
			}else{
				m_firstInstallTime  = 0;
				m_lastUpdateTime    = 0;
			}
			m_versionName = info.versionName;
			m_versionCode = info.versionCode;
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		m_update = JCOnlineUpdate.getInstance();
		Log.i("TimeCost", ">>JCNativeJava costTime. m_update:"+(System.currentTimeMillis()-debug_time));
		debug_time = java.lang.System.currentTimeMillis();
	}

	public static int getSDKValue(){
		return Config.SDK_SOURCE;
	}

	private static boolean m_GameInit = false;
	public static boolean isGameInit(){
		return m_GameInit ;
	}
	/**
	 * Order matters here: the install check reads the previous `login_time` before this run
	 * overwrites it near the end, and `nativeInitGameEnd` is sent only after every path, flag and
	 * version has been handed to native code.
	 */
	public static void initGame(){
		Log.i("cocos2d-x debug info", "JCNativeJava initGame");
		long debug_time = java.lang.System.currentTimeMillis();
		m_GameInit  = true;

		storageutil = JCStorageUtil.getInstance(m_context);
		m_gameDir = storageutil.getGameDir();
		SharedPreferences sharedata = m_context.getSharedPreferences(m_context.getPackageName(), Context.MODE_PRIVATE);
		debug_time = java.lang.System.currentTimeMillis();
		// Missing on the very first launch, so it reads as 0.
		m_lastRunTime = sharedata.getLong("login_time",0);
		Log.i("TimeCost", ">>JCNativeJava initGame :getSharedPreferences"+(System.currentTimeMillis()-debug_time));
		// Example: first launch, `login_time` is 0 and `m_lastUpdateTime` is positive (or 0 on the
		// 2.2 path), so 0 >= 0 or larger gives true. Once this run stores the current time, the
		// next launch has `m_lastRunTime` greater than `m_lastUpdateTime` and gives false, until
		// an update raises `m_lastUpdateTime` again.
		if(m_lastUpdateTime >= m_lastRunTime){
			m_isInstall = true;
		    Log.i(Cocos2dxActivity.TAG, "First Open After Install");
		    Log.i(Cocos2dxActivity.TAG, "m_lastUpdateTime " + m_lastUpdateTime);
		    Log.i(Cocos2dxActivity.TAG, "m_firstInstallTime " + m_firstInstallTime);
		    Log.i(Cocos2dxActivity.TAG, "m_lastRunTime " + m_lastRunTime);
		} else {
			m_isInstall = false;
		    Log.i(Cocos2dxActivity.TAG, "No First Open After Install");
		}
		
		Log.i("TimeCost", ">>JCNativeJava initGame :checkDirCanUse(m_gameDir)"+(System.currentTimeMillis()-debug_time));
		debug_time = java.lang.System.currentTimeMillis();
		String backupDirPath = storageutil.getSDCardPath()+File.separator+"WLHD_Backup";
		File backupDir = new File(backupDirPath);
		if(!backupDir.exists())
			backupDir.mkdir();
		
		// Plain concatenation, so these paths assume `m_gameDir` already ends with a separator.
		m_recordDir = m_gameDir+"Record/";
		m_assetsDir = m_gameDir+"assets/";
		m_dumpDir   = m_gameDir+"dump/";
		
		File tempRecordDir = new File(m_recordDir);
		if(!tempRecordDir.exists()){
			tempRecordDir.mkdir();
		}
		
		File tempAssetsDir = new File(m_assetsDir);
		if(!tempAssetsDir.exists()){
			tempAssetsDir.mkdir();
		}else {
			//清除目录下残留的zip包
			storageutil.deleteUpdateFile(tempAssetsDir, ".zip");
		}
		
		File tempDumpDir = new File(m_dumpDir);
		if(!tempDumpDir.exists()){
			tempDumpDir.mkdir();
		}
		if(mscRecorder != null)
			mscRecorder.deleteAllRecord();
		
		JCZipUtils.adjustBuffSize(m_context);
		Log.i("TimeCost", ">>JCNativeJava initGame :dir init "+(System.currentTimeMillis()-debug_time));

		debug_time = java.lang.System.currentTimeMillis();
		// If absent, the version file is created holding "0.0.0" and native code is told that
		// version. Otherwise only its first line is read and passed on. Either failure sets the
		// init state to -1.
		File versionFile=new File(m_gameDir+"version.txt");
		if(!versionFile.exists()){
			try {
				versionFile.createNewFile();
				BufferedWriter verWr = new BufferedWriter(new FileWriter(versionFile));
				if(verWr != null){
					try {
						verWr.write("0.0.0");
						verWr.flush();
					} finally {
						verWr.close();
					}
				}
			} catch (IOException e) {
				//show init error
				setInitState(-1);
				e.printStackTrace();
			}
			JCNativeCPP.nativeSetVersion("0.0.0");
		}else{
			try {
				BufferedReader br = new BufferedReader(new FileReader(versionFile));
				String versionline=br.readLine();
				br.close();
				
				JCNativeCPP.nativeSetVersion(versionline);
			} catch (Exception e) {
				//show init error
				setInitState(-1);
				showAlert("版本文件读取失败");
				e.printStackTrace();
			}
		}
		Log.i("TimeCost", ">>JCNativeJava initGame :version "+(System.currentTimeMillis()-debug_time));
		debug_time = java.lang.System.currentTimeMillis();
		JCNativeCPP.nativeSetSDCardPath(m_gameDir);
		JCNativeCPP.nativeSetSDCardFreeSize(storageutil.getSDCardFreeSize());
		
		JCNativeCPP.nativeSetAppDataPath(storageutil.getAppDataPath());
		
		JCNativeCPP.nativeSetAppDataFreeSize(storageutil.getAppDataFreeSize());
		JCNativeCPP.nativeSetAssetsPath(m_assetsDir);
		Log.i("TimeCost", ">>JCNativeJava initGame :JCNativeCPP "+(System.currentTimeMillis()-debug_time));
		
		
		// Marker files in the game directory turn on debug switches just by existing.
		// `m_noServerLimit`, `m_noNetLimit` and `m_VersionTest` are only ever set to true here,
		// while `m_showGMW` is set either way.
		File NoServerLimitFile = new File(m_gameDir + "NoServerLimit");
		if(NoServerLimitFile.exists())
			m_noServerLimit = true;
		
		File NoNetLimitFile = new File(m_gameDir + "NoNetLimit");
		if(NoNetLimitFile.exists())
			m_noNetLimit = true;
		
		File GMWFile = new File(m_gameDir + "GMW");
		if(GMWFile.exists())
			m_showGMW=true; 
		else
			m_showGMW=false;
		
		File NoVersionLimitFile = new File(m_gameDir + "VersionTest");
		log("NoVersionLimitFile: "+NoVersionLimitFile.getAbsolutePath());
		if(NoVersionLimitFile.exists()){
			log("NoVersionLimitFile: m_VersionTest = true");
			m_VersionTest = true;
		}

		debug_time = java.lang.System.currentTimeMillis();
		
		timeutil.init();
		
		//Re Net Mobile Info 
		setMobileInfo();
		Log.i("TimeCost", ">>JCNativeJava initGame :recorder+timeutil+setMobileInfo "+(System.currentTimeMillis()-debug_time));
		
		debug_time = java.lang.System.currentTimeMillis();
		// Stores this launch time, so the next `initGame` sees it as `m_lastRunTime`; `commit`
		// writes synchronously.
		SharedPreferences.Editor editor = sharedata.edit();
		editor.putString("assets_dir", m_assetsDir);
		editor.putLong("login_time",System.currentTimeMillis());
		editor.putBoolean("FirstInstall",m_isInstall);
		editor.commit();
		Log.i("TimeCost", ">>JCNativeJava initGame :SharedPreferences write "+(System.currentTimeMillis()-debug_time));

		debug_time = java.lang.System.currentTimeMillis();
		EventManager.openEvent(m_context, false);
		Log.i("TimeCost", ">>JCNativeJava initGame :EventManager.openEvent "+(System.currentTimeMillis()-debug_time));

		JCNativeCPP.nativeInitGameEnd();
	}
	private static boolean m_noServerLimit=false;
	public static boolean isNoServerLimit(){
		// Debug builds always report true, whatever the marker file says.
		if(Config.isDebug)
			return true;//默认在测试版本不检查版本
		else
			return m_noServerLimit ;
	}
	private static boolean m_showGMW=false;
	public static boolean isShowGMW(){
		return m_showGMW;
	}
	private static boolean m_noNetLimit=false;
	public static boolean isNoNetLimit(){
		return m_noNetLimit ;
	}

	private static boolean m_VersionTest = false;
	public static boolean isVersionTest(){
		return m_VersionTest;
	}
	
	private static int m_versionCode = 0;
	private static String m_versionName = "0.0.0";
	public static String getVersionName(){
		return m_versionName;
	}
	public static int getVersionCode(){
		return m_versionCode;
	}

	/**
	 * Carries a directory and a keyword to the `JNI_DELETE_FILE` branch, which deletes matching
	 * files through `storageutil`.
	 */
	public static class deleteFileMessage{
		public deleteFileMessage(String d,String k){
			dir = d;
			key = k;
		}
		public String dir;
		public String key;
		
	}
	/**
	 * Like the other posting methods here, it returns at once; the work runs later on
	 * `jni_handler`'s thread.
	 */
	public static void deleteSelectFile(String dir,String keyStr)
	{
		Message msg = new Message();
		msg.what = JNI_DELETE_FILE;
		msg.obj = new deleteFileMessage(dir,keyStr);
		jni_handler.sendMessage(msg);		
	}
	
	public static void setClipData(String str){
		Message msg = new Message();
		msg.what = JNI_SET_CLIPBOARD;
		msg.obj = str;
		jni_handler.sendMessage(msg);		
	}
	
	
	public static void restartGame(){
		Message msg = new Message();
		msg.what = JNI_Restart_Game;
		jni_handler.sendMessage(msg);		
	}
	
	public static void exitGame(){
		Message msg = new Message();
		msg.what = JNI_Exit_Game;
		jni_handler.sendMessage(msg);		
	}
	public static void releaseGame(){
		Message msg = new Message();
		msg.what = JNI_Release_Game;
		jni_handler.sendMessage(msg);		
	}
	/**
	 * The two-argument constructor defaults `needReleaseFunc` to true, so the script function is
	 * released after one call unless the caller passes false.
	 */
	public static class luaFuncMessage{
		public luaFuncMessage(int luaFuncId,String paramStr){
			funcId = luaFuncId;
			param = paramStr;
			needReleaseFunc = true;
		}
		public luaFuncMessage(int luaFuncId,String paramStr,boolean needRelease){
			funcId = luaFuncId;
			param = paramStr;
			needReleaseFunc = needRelease;
		}
		public int funcId;
		public String param;
		public boolean needReleaseFunc;
	}
	public static void luaCallBack(int luaFuncId,String paramStr,boolean needRelease){
		Message msg = new Message();
		msg.what = JNI_LUA_CALLBACK;
		msg.obj = new luaFuncMessage(luaFuncId,paramStr,needRelease);
		jni_handler.sendMessage(msg);
	}
	
	public static void luaCallBack(int luaFuncId,String paramStr){
		Message msg = new Message();
		msg.what = JNI_LUA_CALLBACK;
		msg.obj = new luaFuncMessage(luaFuncId,paramStr);
		jni_handler.sendMessage(msg);
	}
	
	public static class screenShotMessage{
		public screenShotMessage(int width,int height,String filepath,int luaid){
			w = width;
			h = height;
			filePath = filepath;
			luaFuncId = luaid;
		}
		public int w;
		public int h;
		public String filePath;
		public int luaFuncId;
	}
	/**
	 * Width, height, target path and a script callback id travel together to `JCUtils.screenShot`
	 * on the handler thread.
	 */
	public static void getScreenShot(int w,int h,String filePath,int luaid){
		Message msg = new Message();
		msg.what = JNI_GET_SCREENSHOT;
		msg.obj = new screenShotMessage(w,h,filePath,luaid);
		jni_handler.sendMessage(msg);
	}
	
	public static boolean isFileExit(String filePath){
		File tmpFile = new File(filePath);
		return tmpFile.exists();
	}

	/**
	 * Unlike `unzipSelectedFile`, this runs on the caller's thread. A missing file does nothing,
	 * and zip or I/O errors set the update state to `UPDATE_UNZIP_ERROR` instead of propagating.
	 */
	public static void unzipFile(String filepath,String destfolder){
		File oriFile = new File(filepath);
		if(oriFile.exists()){
			try {
				JCZipUtils.upZipFileWithCPPBack(oriFile, destfolder);
			} catch (ZipException e) {
				m_update.setState(JCOnlineUpdate.UPDATE_UNZIP_ERROR);
				e.printStackTrace();
			} catch (IOException e) {
				m_update.setState(JCOnlineUpdate.UPDATE_UNZIP_ERROR);
				e.printStackTrace();
			}
		}
	}

	//清除单个文件
	public static void delete_file(String filepath){
		File file =  new File(filepath);
		if(file.exists())
			file.delete();
	}
	
	
	/**
	 * The no-argument `Handler` binds to the looper of the thread that first initializes this
	 * class, and every posted request runs there, one at a time, in posting order.
	 */
	public static Handler jni_handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == JNI_Unzip_Selected){
				UnzipMessage unzipMsg=(UnzipMessage)msg.obj;
				String zipFilepath=unzipMsg.zipFilepath;
				String destfolder =unzipMsg.destfolder;
				String nameContains=unzipMsg.nameContains;
				File oriFile = new File(zipFilepath);
				if(oriFile.exists()){
					try {
						// Failures are reported and stored as `unzipState` -1, which callers read
						// through `getUnzipState`.
						JCZipUtils.upZipSelectedFileWithCppBack(oriFile, destfolder,nameContains);
					} catch (ZipException e) {
						JCUtils.reportError("Assets Unzip Error 1");
						unzipState = -1;//设置解压状态为出错
						e.printStackTrace();
					} catch (IOException e) {
						JCUtils.reportError("Assets Unzip Error 2");
						unzipState = -1;//设置解压状态为出错
						e.printStackTrace();
					}
				}

			}else if(msg.what == JNI_Restart_Game){
				
				Intent mStartActivity = new Intent(m_context, wlhd.class);   
			    int mPendingIntentId = 20150706;   
			    // `FLAG_CANCEL_CURRENT` replaces any earlier pending intent with this request id.
			    // The alarm must be set before the process is killed, since the alarm is what
			    // relaunches `wlhd` about 500 ms later.
			    PendingIntent mPendingIntent = PendingIntent.getActivity(mActivity.getApplicationContext(), mPendingIntentId, mStartActivity,    
			                                                        PendingIntent.FLAG_CANCEL_CURRENT);   
			    AlarmManager mgr = (AlarmManager)m_context.getSystemService(Context.ALARM_SERVICE);   
			    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, mPendingIntent);   
			   
			    android.os.Process.killProcess(android.os.Process.myPid()); 
			    
			}else if(msg.what == JNI_Exit_Game){
				
				JCGameLauncher.tryExitGame();
				
			}else if(msg.what == JNI_Release_Game){

				// Recordings are deleted before `JCGameLauncher.exitGame` runs.
				delete_RecordFiles();

				if(Config.SDK_SOURCE == Config.SDK_4399)
					;
				JCGameLauncher.exitGame();
			}
			else if(msg.what == JNI_Show_Dialog_OKCANCEL){
				JC_DialogMessage dialogMsg = (JC_DialogMessage)msg.obj;
				JCUtils.showDialogAlert(dialogMsg.title,dialogMsg.message,dialogMsg.okFunc,dialogMsg.cancelFunc);
			}
			else if(msg.what == JNI_Show_Dialog_OK){
				JC_DialogMessage dialogMsg = (JC_DialogMessage)msg.obj;
				JCUtils.showDialogAlert(dialogMsg.title,dialogMsg.message,dialogMsg.okFunc);
			}
			else if(msg.what == JNI_GET_SCREENSHOT){
				screenShotMessage shotMsgMessage = (screenShotMessage)msg.obj;
				JCUtils.screenShot(shotMsgMessage.w,shotMsgMessage.h,shotMsgMessage.filePath,shotMsgMessage.luaFuncId);
			}
			else if(msg.what == JNI_CPP_UNZIPASSETS_END){
				JCNativeCPP.nativeUnzipEnd();
			}
			else if(msg.what == JNI_LUA_CALLBACK){
				luaFuncMessage luaMsg = (luaFuncMessage)msg.obj;
				JCNativeCPP.callLuaFunctionWithString(luaMsg.funcId,luaMsg.param);
				// Releasing after the call means the same function id must not be called back
				// again.
				if(luaMsg.needReleaseFunc)
					JCNativeCPP.releaseLuaFunction(luaMsg.funcId);
			}
			else if(msg.what == JNI_Pause_Game){
				
			}
			else if(msg.what == JNI_SET_CLIPBOARD){
				// Uses `toString`, so any object posted as `obj` is turned into text.
				String str =  msg.obj.toString();
				JCUtils.setClipboard(str);	
			}
			else if(msg.what == JNI_DELETE_FILE){
				deleteFileMessage fileMsg = (deleteFileMessage)msg.obj;
				log("JNI_DELETE_FILE: "+fileMsg.dir+","+fileMsg.key);
				File tempAssetsDir = new File(fileMsg.dir);
				storageutil.deleteFileWithKeyword(tempAssetsDir, fileMsg.key);
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * 0 by default; the unzip branch sets -1 on error, and other values come through
	 * `setUnzipState`.
	 */
	private static int unzipState = 0;
	public static int getUnzipState() {
		return unzipState;
	}
	public static void setUnzipState(int state) {
		unzipState = state;
	}
	
	public static class UnzipMessage{
		public UnzipMessage(String zipPath,String dest,String nameconstains){
			zipFilepath  = zipPath;
			destfolder   = dest;
			nameContains = nameconstains;
		}
		public String zipFilepath;
		public String destfolder;
		public String nameContains;
	}
	public static void unzipSelectedFile(String zipFilepath,String destfolder,String nameContains){

		Message msg = new Message();
		msg.what = JNI_Unzip_Selected;
		msg.obj = new UnzipMessage(zipFilepath, destfolder,nameContains);
		jni_handler.sendMessage(msg);
	}
	
	public static String unzipInfoNow="";
	public static String getUnzipInfo(){
		return unzipInfoNow;
	}
	public static void setUnzipInfo(String str){
		unzipInfoNow = str;
	}
	
	
	/**
	 * The three-argument constructor sets `cancelFunc` to -1 to mark a dialog that has only an OK
	 * button.
	 */
	public static class JC_DialogMessage{
		public JC_DialogMessage(String t,String msg,int oklua,int cancellua) {
			title   = t;
			message = msg;
			okFunc  = oklua;
			cancelFunc = cancellua;
		}
		public JC_DialogMessage(String t,String msg,int oklua) {
			title   = t;
			message = msg;
			okFunc  = oklua;
			cancelFunc = -1;
		}
		
		public String title;
		public String message;
		public int okFunc;
		public int cancelFunc;
		
	}
	
	public static void showDialogAlert(String title,String message,int ok_luaFuncId,int cancel_luaFuncId){
		Message msg = new Message();
		msg.what = JNI_Show_Dialog_OKCANCEL;
		msg.obj = new JC_DialogMessage(title, message, ok_luaFuncId, cancel_luaFuncId);
		jni_handler.sendMessage(msg);			
	}
	public static void showDialogAlert(String title,String message,int ok_luaFuncId){
		Message msg = new Message();
		msg.what = JNI_Show_Dialog_OK;
		msg.obj = new JC_DialogMessage(title, message, ok_luaFuncId);
		jni_handler.sendMessage(msg);			
	}
	
	private static boolean m_needSensor=false;
	private static int m_sensorFunc = -1;
	/**
	 * Default rate 17 until `setSensorRate` changes it; the value is stored and returned as given.
	 */
	private static int m_sensorRate = 17;
	public static void setSensorListener(int luafunc){
		m_sensorFunc = luafunc;
	}
	public static void setSensorRate(int rate){
		m_sensorRate = rate;
	}
	public static int getSensorRate(){
		return m_sensorRate;
	}
	
	/**
	 * The flag is set before registering, so `isNeedSensor` already reads true during
	 * registration.
	 */
	public static void startSensorlistening(){
		m_needSensor = true;
		registeSensor();
	}
	public static void stopSensorListening(){
		m_needSensor = false;
		unRegisteSensor();
	}
	public static boolean isNeedSensor(){
		return m_needSensor;
	}
	public static int getSensorLuaFunc(){
		return m_sensorFunc;
	}
	
	
	public static String getGameDir(){return m_gameDir;}
	/**
	 * Keeps the state locally for `getInitState` and forwards the same value to native code.
	 */
	public static void setInitState(int isInitSuccess){
		m_initstate = isInitSuccess;
		JCNativeCPP.nativeSetInitState(isInitSuccess);
	}
	public static int getInitState(){return m_initstate;}
	public static String getAssetsDir(){return m_assetsDir;}
	public static String getDumpDir(){return m_dumpDir;}
	public static String getRecordDir(){return m_recordDir;}
	
	public static String getSDPath(){return storageutil.getSDCardPath();}
	
	public static void showAlert(String msg){
	}
	
	public static String getRomPath(){
		return storageutil.getAppDataPath();
	}
	public static String getMyPackageName(){
		return m_packageName;
	}
	
	private static String  mMobileInfo[];
	
	/**
	 * Returns "" when no info was gathered (no network during `initGame`) or when the index is
	 * past the eight slots; slots 0 to 7 follow the order in `setMobileInfo`.
	 */
	public static String getMobileInfo(int index){
		// 初始化时没有网络则未取到手机信息
		return mMobileInfo != null && index<mMobileInfo.length? mMobileInfo[index]:"";
	}
	
	/**
	 * Builds a new eight-slot array only when a connected network exists, so a failed call keeps
	 * any earlier array.
	 */
	public static void setMobileInfo(){
		ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);  
        if (manager==null) return;  
        NetworkInfo info = manager.getActiveNetworkInfo();  
        if(info == null || !info.isConnected()) return;
        
        mMobileInfo = new String[8];
        mMobileInfo[0] = JCGameLauncher.getIpAddress();   //  0-ip
        mMobileInfo[1] = JCGameLauncher.getOS();          //  1-ios/android
        mMobileInfo[2] = JCGameLauncher.getOSVersion();   //  2-Version
        mMobileInfo[3] = JCGameLauncher.getDeviceModel(); //  3-model
        mMobileInfo[4] = JCGameLauncher.getDeviceType();  //  4-AD/AP
        mMobileInfo[5] = JCGameLauncher.getScreenSize();  //  5-screen 
        mMobileInfo[6] = JCGameLauncher.getNetOperator(); //  6-CMNET or UNIWAP
        mMobileInfo[7] = JCGameLauncher.getNetType();     //  7-3g......
	}

	private static int[] mPids ;
	private static ActivityManager am;
	
	public static String getMemUsed(){
		return getApiMemory(m_context);
	}
	
	/**
	 * The first call finds this app's pid by matching process names against `m_packageName` and
	 * caches it, along with `am`. Later calls reuse both, so they rely on this first lookup.
	 */
	public static String getApiMemory(Context context){
		if(mPids == null){
			mPids = new int[1];
		    
            am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningTasks = am.getRunningAppProcesses();
            for (int i = 0; i < runningTasks.size(); i++) {
                if (runningTasks.get(i).processName.equals(m_packageName)) {
                	mPids[0] = runningTasks.get(i).pid;
                }
            }

		}
		
	    Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(mPids);
	    long totalmemory=0;
	    for(Debug.MemoryInfo pidMemoryInfo: memoryInfoArray)
	    {
	    	totalmemory += pidMemoryInfo.getTotalPss();       
	    }
	    // Total PSS comes in kB; for example, 51200 kB becomes 52,428,800 bytes before `Formatter`
	    // turns it into readable text.
	    totalmemory *= 1024;
	    return Formatter.formatFileSize(context, totalmemory);
	}
	
	//for voice recorder

	public static void start_record(){
		System.out.println("ForVoiceChat-start_record");
		JCMscVoice.speechBegin();
	}
	/**
	 * Returns whatever path `JCMscVoice.amrpath` holds once recording has ended.
	 */
	public static String stop_record(){
		System.out.println("ForVoiceChat-stop_record");
		JCMscVoice.speechEnd();
		return JCMscVoice.amrpath;
	}
	
	public static void del_cur_recordfile(){
		new File(JCMscVoice.getLastRecordPath()).delete();
	}
	
	public static void cancel_record(){
		JCMscVoice.speechCancel();
	}
	
	public static void delete_RecordFiles(){
		mscRecorder.deleteAllRecord();
	}
	
	
	
	public static void play_media(String filepath){
		player.playBackgroundMusic(filepath, false);
	}
	
	public static void stop_media(){
		player.stopBackgroundMusic();
	}
	
	/**
	 * Gives the length in milliseconds, or 0 if the file cannot be opened or prepared. The
	 * `finally` releases the player even after the value is returned.
	 */
	public static int getVoiceDuration(String filepath){
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(filepath);
			mp.prepare();
			return mp.getDuration();
		} catch (Exception e) {
			return 0;
		} finally {
			mp.release();
		}
	}
	
	public static boolean isPlaying_media(){
		return player.isBackgroundMusicPlaying();
	}
	
	public static int getSysCalendarElement(int key){
		return timeutil.getCurSysCalendar(key);
	}
	
	public static String getSysDateAndTime(){
		return timeutil.getSysDateAndTime();
	}
	
	public static void cancel_update(){
		JCOnlineUpdate.cancelUpdate();
	}
	public static String getUpdateDownloadPath(){
		return JCOnlineUpdate.getDownloadFilePath();
	}
	
	/**
	 * Starts fetching the version file through the shared `JCOnlineUpdate` instance; progress is
	 * read through the download getters below.
	 */
	public static void check_version(String Url,String saveFile){
		m_update.getVersionFile(Url,saveFile);
	}

	public static int getDownloadState(){
		return JCOnlineUpdate.getState();
	}

	public static int getDownloadPercent(){
		return JCOnlineUpdate.getPercent();
	}
	public static int getDownloadSize(){
		return JCOnlineUpdate.getDownloadSize();
	}

	public static int getDownloadErrorCode(){
		return m_update.getErrorCode();
	}
	
	public static boolean checkUrl(String Url){
		return m_update.checkFileByUrl(Url);
	}
	
	/**
	 * Opens the URL through a VIEW intent, then `System.exit(0)` ends the process straight after
	 * launching it.
	 */
	public static void openUrlByBrowser(String Url){
		log("cocos2d-x debug info","JCNativeJava openUrlByBrowser:"+Url);
		Intent intent=new Intent("android.intent.action.VIEW");
		intent.setData(android.net.Uri.parse(Url));
		mActivity.startActivity(intent);
		System.exit(0);
	}

	public static void weixin_ShareIcon(String title,String url,int sharetype){
	}

	public static void weixin_ShareImg(String url,int sharetype){
	}

	public static void weixin_ShareText(String text,int sharetype){
	}

	public static boolean weixin_isInstalled(){
		return false;
	}

	/**
	 * Only stores the key in `Config`.
	 */
	public static void weixin_setkey(String key){
		Config.setWeiXinAppId(key);
	}

	public static void weixin_setCallback(int luaFuncId){
	}

	/**
	 * Hands the path to `JCUtils.openApkFile`.
	 */
	public static void installApk(String path){
		JCUtils.openApkFile(path);
	}

	public static void luajTest(String value)
	{
		System.out.println("==== luajTest java:" + value);
	}
}
