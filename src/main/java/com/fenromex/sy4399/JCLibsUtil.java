/*
 * Decides which versioned native library the game should use and copies it into the app's private
 * storage. init gets the game directory from JCStorageUtil. Unless a LibTest folder sits there, it
 * picks a version through getNeedLoadVersion, finds the matching lib_x_y_z.so under the game
 * directory's assets folder and copies it into the app's private lib folder. getNeedLoadVersion
 * ranks libVer.txt, the APK's version.txt asset and new_libVer.txt using the nested JCVersion
 * class. getSoPath returns the copied path, or an empty string when init has not run, found
 * nothing to copy or failed.
 */
package com.fenromex.sy4399;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class JCLibsUtil {
	/**
	 * Created by the first getInstance call and returned by every later call.
	 */
	private static JCLibsUtil INSTANCE = null;
	
	public static JCLibsUtil getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new JCLibsUtil();
		}
		return INSTANCE;
	}
	
	private JCLibsUtil() { 
		// Empty paths mean no external library. They stay empty when init returns early and are
		// reset to empty on most failures.
		mSoPath_sd = "";
		mSoPath_private = "";
	}
	
	/**
	 * Returns false when the chosen .so is missing from assets, the private lib folder cannot be
	 * created, or the copy throws. The LibTest case, a missing assets folder and a too-short
	 * version all return true with nothing copied.
	 */
	public boolean init(Activity context) {
		mContext = context;
		
		mGameDir = JCStorageUtil.getInstance(context).getGameDir();
		
		// 找LibTest文件夹，如果存在就直接用正版libs
		String testFlagString = mGameDir + "/" + LIBTEST_FALG;
		File testFlagFile = new File(testFlagString);
		
		if (testFlagFile.exists() && testFlagFile.isDirectory()) {
			Log.i(TAG, ">>>LIBTEST !");
		}
		else {
			this.mSoDir = mGameDir + LIBS_DIR + "/";
			Log.i(TAG, "JCLibsUtil mSoDir: " + mSoDir);
			
			// 判断assets文件夹是否存在，不存在的话认为是正版
			File soDirFile = new File(mSoDir);
			if (soDirFile.exists()) {

				String needVersion = getNeedLoadVersion();
				Log.i(TAG, "JCLibsUtil needVersion: " + needVersion);
				// 版本号过短时不加载外部so
				if (needVersion.length() < 5) {
					// Reached with "" when the APK's version.txt outranks libVer.txt and
					// new_libVer.txt does not, so no external library is used; the default "0.0.0"
					// is exactly 5 characters and carries on.
					return true;
				}
				

				// 外部存储路径下对应版本的so，不存在则失败
				mSoPath_sd = mSoDir + "lib_" + needVersion.replace(".", "_");
				// Every dot becomes an underscore, so version 1.2.3 names the file mSoDir +
				// "lib_1_2_3.so".
				mSoPath_sd += ".so";
				Log.i(TAG, "JCLibsUtil mSoPath_sd: " + mSoPath_sd);
				
				File soFile = new File(mSoPath_sd);
				if (!soFile.exists()) {
					Log.i(TAG, "so error !soFile.exists : " + mSoPath_sd);
					mSoPath_sd = "";
					mSoPath_private = "";
					return false;
				} 

				// 拷贝到私有目录
				File PrivateLibsPath = new File(JCStorageUtil.getInstance(context).getAppDataPath() + "/" + APP_LIBDIR);
				if (!PrivateLibsPath.exists()) {
					PrivateLibsPath.mkdirs();
				}

				// mkdirs reports failure only through its return value, so existence is checked
				// again here.
				if (!PrivateLibsPath.exists()) {
					Log.i(TAG, "so error !PrivateLibsPath.exists() : " + PrivateLibsPath.getAbsolutePath());
					return false;
				}

				// Same naming as the external file, e.g. 1.2.3 gives <app data>/lib/lib_1_2_3.so.
				mSoPath_private = "/lib_" + needVersion;
				mSoPath_private = mSoPath_private.replace(".", "_");
				mSoPath_private += ".so";
				mSoPath_private = PrivateLibsPath.getAbsolutePath() + mSoPath_private;
				Log.i(TAG, "JCLibsUtil mSoPath_private: " + mSoPath_private);
				File soFile_PrivatePath = new File(mSoPath_private);
			
				// A private copy that already exists is used as is; a new version gets a different
				// file name instead of overwriting.
				if (!soFile_PrivatePath.exists()) {
					InputStream ins = null;
					FileOutputStream fos = null;
					try {
						Log.i(TAG, "JCLibsUtil copy so");
						soFile_PrivatePath.createNewFile();
						ins = new FileInputStream(mSoPath_sd);
						fos = new FileOutputStream(mSoPath_private);
						int realLength = 0;
						// Copies in 1 MiB chunks, writing only as many bytes as each read
						// returned.
						byte[] buffer = new byte[1048576];
						while ((realLength = ins.read(buffer)) != -1) {
							fos.write(buffer, 0, realLength);
						}
						ins.close();
						fos.close();
					} catch (Exception e) {
						// 拷贝失败时关闭文件并删掉不完整的so，下次启动重新拷贝
						try {
							if (ins != null) ins.close();
							if (fos != null) fos.close();
						} catch (IOException e1) {
						}
						soFile_PrivatePath.delete();
						mSoPath_sd = "";
						mSoPath_private = "";
						e.printStackTrace();
						return false;				
					}
				}
				
				Log.i(TAG, "new so path : " + mSoPath_private);
			}
		}
		return true;
	}
	
	public String getSoPath() {
		return mSoPath_private;
	}
	
	private boolean writeLibVersionFile(String verline) {
		return true;						
	}
	
	
	/*
	 * 判断需要加载的版本号 
	 */
	private String getNeedLoadVersion() {

		// Kept when libVer.txt is absent, empty or unreadable.
		String versionline = "0.0.0";
		
		String libVerPath = this.mSoDir + VERSION_FILENAME;
		File libVerFile = new File(libVerPath);
		if (libVerFile.exists()) {
			try {
				BufferedReader br = new BufferedReader(new FileReader(libVerFile));		
				String line = br.readLine();
				br.close();
				// 空文件按没有版本处理
				if (line != null) versionline = line;
			} catch (Exception e) {
				Log.e(TAG, "Read File Failed : " + libVerPath);
				e.printStackTrace();
			}
		}
		JCVersion ver = new JCVersion(versionline);
		Log.i(TAG, "Local Version : " + versionline);
		
		
		boolean hasLib = true;
		try {
			// Just the presence of the NoLib.txt asset skips the APK version check; when it is
			// absent, open throws IOException and hasLib stays true.
			if (mContext.getAssets().open(NOLIB_FILENAME) != null) {
				hasLib = false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		// 维护个后门 version.txt比libVer.txt高
		if (hasLib) {
			try {
				InputStream insVer = mContext.getAssets().open(GAME_VERSION_FILENAME);
				BufferedReader brReader = new BufferedReader(new InputStreamReader(insVer));
				String apk_versionline = brReader.readLine();
				brReader.close();
				Log.i(TAG, "apk Version : " + apk_versionline);
				JCVersion apk_ver = new JCVersion(apk_versionline);
				// Only a strictly higher APK version replaces the local one. versionline is then
				// cleared, so unless new_libVer.txt wins, the caller receives "".
				if (apk_ver.compare(ver) == JCVersion.BIGGER) {
					ver = apk_ver;
					versionline = "";
				}
			} catch (IOException e) {
				Log.e(TAG, "Read File Failed : apk assets " + GAME_VERSION_FILENAME);
				e.printStackTrace();
			}
		}
        
        // 比较new_libVer.txt
        String new_libVerPath = this.mSoDir + NEW_VERSION_FILENAME;
		File new_libVerFile = new File(new_libVerPath);
		if (new_libVerFile.exists()) {
			try {
				BufferedReader br = new BufferedReader(new FileReader(new_libVerFile));	
				String new_versionline = br.readLine();
				// An empty file makes readLine return null and this constructor throw, which lands
				// in the Exception handler below.
				JCVersion new_ver = new JCVersion(new_versionline);;
				br.close();
				Log.i(TAG, "New Version : " + new_versionline);
				// Wins only when strictly higher than the current winner, e.g. local 1.2.3, APK
				// 1.3.0 and new 1.2.9 return "".
				if (new_ver.compare(ver) == JCVersion.BIGGER) {
					return new_versionline;
				}
			} catch (Exception e) {
				Log.e(TAG, "Read File Failed : " + new_libVerPath);
				e.printStackTrace();
			}
		}

		return versionline;
	}
	
	/**
	 * Three-part version whose numeric parts are compared from left to right.
	 */
	public class JCVersion {
		public static final int BIGGER = 0;
		public static final int EQUAL = 1;
		public static final int SMALLER = 2;
		
		public int[] arr;
		
		public JCVersion() { this(0,0,0); }
		public JCVersion(int first, int mid, int last) {
			arr = new int[3];
			arr[0] = first;
			arr[1] = mid;
			arr[2] = last;
		}
	    /**
	     * Trace for "1.12.3b": "1" and "12" come from dot-separated fields, then with no dot left
	     * the digits after the first character are scanned, stopping at 'b', giving 3. For "1.2"
	     * the last field is read twice, giving 1, 2, 2.
	     */
	    public JCVersion(String verline) {
	    	String[] verStrArr = new String[3];
	    	arr = new int[3];
	    	int len = verStrArr.length; 
	    	int index_start = 0;
	    	for (int i = 0; i < len; ++i) {
	    		int pos_begin = index_start;
	    		int pos_end = verline.indexOf(".", index_start);
	    		if (pos_end != -1) {
	    			
	    			// 格式为xx.(0~9).0语法时
	    			verStrArr[i] = verline.substring(pos_begin, pos_end);
	    			index_start = pos_end + 1;
	    		}
	    		else {

	    			// 格式为xx.(0~9)b 且b为非数字字符时
	    			pos_end = pos_begin;
	    			if (++pos_end < verline.length()) {
	    				char tmpCh = verline.charAt(pos_end);
						while (tmpCh >= '0' && tmpCh <= '9') {
							if (++pos_end >= verline.length()) break;
							tmpCh = verline.charAt(pos_end);
						}
	    			}
					verStrArr[i] = verline.substring(pos_begin, pos_end);
	    		}
				Log.i(TAG, "verStrArr[i] : " + verStrArr[i]);
	    		arr[i] = Integer.parseInt(verStrArr[i]);
	    	}
	    }
	    
	    /**
	     * The first differing part decides, so 1.10.0 is BIGGER than 1.9.9. Both arrays always
	     * have three parts.
	     */
	    public int compare(JCVersion value) {
	    	for (int i = 0; i < arr.length; ++i) {
	    		if (arr[i] > value.arr[i]) return BIGGER;
	    		if (arr[i] < value.arr[i]) return SMALLER;
	    	}
	    	return EQUAL;
	    }
	}
	
	private Context mContext;
	/**
	 * Game directory plus "assets/", set by init before getNeedLoadVersion reads its version
	 * files.
	 */
	private String mSoDir;
	private String mSoPath_sd;
	private String mSoPath_private;
	
	private String mGameDir;
	
	private static final String TAG = "cocos2d-x debug info";
	private static final String LIBTEST_FALG = "LibTest";
	
	private static final String LIBS_DIR = "assets";
	private static final String APP_LIBDIR = "lib";
	private static final String VERSION_FILENAME = "libVer.txt";
	private static final String APKLIB_NAME = "libcocos2dcpp.so";
	private static final String GAME_VERSION_FILENAME = "version.txt";
	private static final String NOLIB_FILENAME = "NoLib.txt";
	private static final String APK_VERSION_FILENAME = "version.txt";
	private static final String NEW_VERSION_FILENAME = "new_libVer.txt";

}
