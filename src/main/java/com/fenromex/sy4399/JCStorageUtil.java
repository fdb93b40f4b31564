/*
 * Locates a writable storage root for game files and measures free space on it and on a private
 * app-data directory. The storage root comes from the external storage directory first, then from
 * the mount table, then from sdcard-like names under /mnt/ and /storage/. A single shared instance
 * is built on first access; its constructor stores the context and package name in static fields
 * and caches both paths and their free sizes. getGameDir builds on the cached storage path, and
 * the delete helpers clear files out of those directories.
 */
package com.fenromex.sy4399;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.util.Scanner;

////////////////////////////////////////////////////////////////////////////////////////////////////

public class JCStorageUtil {
	/**
	 * Set to the package name in init; used as the game folder name under the storage root and as
	 * the private data directory name.
	 */
	private static String GAMEROOT_DIRNAME = "";
	private static Context sContext = null;
	private static final String GAMEVERSION_FILENAME = "version.txt";
	
	/**
	 * The first getInstance call creates and initialises the instance; a context passed to any
	 * later call is ignored.
	 */
	private static JCStorageUtil INSTANCE = null;
    
    public static JCStorageUtil getInstance(Context context) {
    	if (INSTANCE == null) {
			INSTANCE = new JCStorageUtil(context);
		}
    	return INSTANCE;
    }
    
    public static JCStorageUtil getInstance() {
    	if (INSTANCE == null) {
    		// Without a caller context, the activity from JCNativeJava.getGameActivity() is used,
    		// so that must be available before first access.
    		INSTANCE = new JCStorageUtil(JCNativeJava.getGameActivity());
    	}
    	return INSTANCE;
    }
    
	public static int getSDCardMemSize() {
		JCNativeJava.log("getSDCardMemSize!!!!!");
		// The long size in MB is narrowed to int for the caller.
		return (int)getInstance().getStoragePathMemSize();
	}
	
	private String mGameDir = "";
	
	private JCStorageUtil(Context context) {
		init(context);
	}
	
	private static String SDCardPath;
	private static int SDCardFreeSize;
	private static String AppDataPath;
	private static int AppDataFreeSize;
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	private void init(Context context) {
		sContext = context;
		GAMEROOT_DIRNAME = context.getPackageName();
		
		//获取机身外置SD卡路径
		SDCardPath = getStoragePath();
		// Free size is measured before the trailing slash is appended; a null path gives 0.
		SDCardFreeSize = (int) getStoragePathMemSize();
		if (SDCardPath != null) {
			SDCardPath += "/";
		}
		
		//获取固定不随着外置插拔而改变的ROM路径
		AppDataPath = getAppDataRomPath();
		// Sizes stay as they were measured here; the getters below return these cached values and
		// never remeasure.
		AppDataFreeSize = (int) getAppDataPathMemSize();
		if (AppDataPath != null) {
			AppDataPath += "/";
		}
	}
	
	public String getSDCardPath() {
		return SDCardPath;
	}
	
	public int getSDCardFreeSize() {
		return SDCardFreeSize;
	}
	
	public String getAppDataPath() {
		return AppDataPath;
	}
	
	public int getAppDataFreeSize() {
		return AppDataFreeSize;
	}
    ////////////////////////////////////////////////////////////////////////////////////////////////////
	private StatFs getStatFs(String path) {
    	// Returns null when StatFs rejects the path, and calculateSizeInMB turns that into 0.
    	StatFs stat = null; 
    	try {
    		System.out.println("j##getStatFs" + path);

    		stat = new StatFs(path);
    		
    	} catch (Exception e) {

    		e.printStackTrace();
    	}
    	return stat; 
    }

	/**
	 * Integer-divides the block count and block size by 1000 each, so 2,000,000 free blocks of
	 * 4096 bytes give 2000 * 4 = 8000; a block size under 1000 bytes yields 0.
	 */
	private long calculateSizeInMB(StatFs statFs) { 
    	long size = 0;
		if (statFs != null) {
			long availableKBlocks = statFs.getAvailableBlocks() / 1000;
			long blockKBytes = statFs.getBlockSize() / 1000;
			size = availableKBlocks * blockKBytes;
		} 
		return size;
	}

    private long getAvailableExternalMemorySize(String path) {
        // 获取状态
        StatFs stat = getStatFs(path);
        return calculateSizeInMB(stat);
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////
	public String getAppDataRomPath() {
		// Context.getDir returns a private directory under the app's data area, creating it if
		// needed, so this path exists whenever the call succeeds.
		return sContext.getDir(GAMEROOT_DIRNAME, Context.MODE_PRIVATE).getAbsolutePath();
	}
    
    private long getAppDataPathMemSize() {
    	String dataPath = getAppDataRomPath();
    	//存储剩余大小
    	return getAvailableExternalMemorySize(dataPath);
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public boolean checkDirCanUse(String dirName) {
    	boolean ret = false;
    	if (dirName != null) {
    		File path = new File(dirName);
    		if (path.exists() && path.isDirectory() && path.canWrite()) {
    			ret = true;
    		}
    	}
    	return ret;
    }

    /**
     * Scans only direct children, not subfolders, and removes any entry whose absolute path
     * contains clearkey or ".md5".
     */
    public void deleteUpdateFile(File delete_dir, String clearkey) {
    	if(delete_dir.exists()){
            // 删除目录中的文件
            if (delete_dir.isDirectory()) {
              File[] childrenFiles = delete_dir.listFiles();
              if (childrenFiles == null || childrenFiles.length <= 0) {
                return;
              }
              for (File file : childrenFiles) {
            	  if(file.getAbsolutePath().indexOf(clearkey)!=-1 || file.getAbsolutePath().indexOf(".md5")!=-1){
            		 file.delete();
            	  }
              }
            }
          }
    }
    
    /**
     * Same one-level scan as deleteUpdateFile, but matches only on clearkey.
     */
    public void deleteFileWithKeyword(File delete_dir, String clearkey) {
    	if(delete_dir.exists()){
            // 删除目录中的文件
            if (delete_dir.isDirectory()) {
              File[] childrenFiles = delete_dir.listFiles();
              if (childrenFiles == null || childrenFiles.length <= 0) {
                return;
              }
              for (File file : childrenFiles) {
            	  if(file.getAbsolutePath().indexOf(clearkey)!=-1){
            		  file.delete();
            	  }
              }
            }
          }
    }

	/**
	 * Recurses depth first so each directory is empty before it is deleted itself; a path that
	 * does not exist is left alone.
	 */
	public void deleteFile(File delete_file) {
		if (delete_file.exists()) {
			if (delete_file.isFile()) {
				delete_file.delete();
				return;
			}
			if (delete_file.isDirectory()) {
				File[] childrenFiles = delete_file.listFiles();
				if ((childrenFiles == null) || (childrenFiles.length <= 0)) {
					delete_file.delete();
					return;
				}

				for (File child_file : childrenFiles) {
					deleteFile(child_file);
				}
				delete_file.delete();

				return;
			}
		}
	}

    
    /**
     * Example: with storage path "/sdcard/" and package "com.x", the base folder is
     * "/sdcard/com.x", and folders "/sdcard/com.x0" to "/sdcard/com.x4" are probed as
     * alternatives.
     */
    public String getGameDir() {
    	mGameDir = getSDCardPath();
    	int free_size = getSDCardFreeSize();
    	if (mGameDir != null && free_size > 0) {
	    	mGameDir += GAMEROOT_DIRNAME;
	    	File tempGameDir = new File(mGameDir);
	    	boolean testOtherDir = false;
	    	
	    	//查找其他目录的文件夹
	    	for (int i = 0; i < 5; i++) {
	    		String filepath = mGameDir + String.valueOf(i);
	    		File testDir = new File(filepath);
	    		if (testDir.exists() && testDir.isDirectory() && testDir.canWrite()) {	    			
	    			File testfile = new File(filepath + File.separator + GAMEVERSION_FILENAME);
	    			if (testfile.exists()) {
	    				if (tempGameDir.exists()) {
	    					deleteFile(tempGameDir);
	    				}
		    			mGameDir = filepath;
		    			testOtherDir = true;
		    			tempGameDir = testDir;
	    			} else {
	    				continue;
	    			}
	    			break;
	    		}
	    	}
	    	
	    	// Only when no numbered folder was chosen and the base folder is missing is it
	    	// created; if it still cannot be written, the first numbered name not already on disk
	    	// that mkdirs makes writable is taken.
	    	if (!tempGameDir.exists() && !testOtherDir) {
	    		tempGameDir.mkdir();
		    	if (tempGameDir.exists() && tempGameDir.isDirectory() && tempGameDir.canWrite()) {
		    		// 默认目录可用
		    	} else {
		    		for (int i = 0; i < 5; i++) {
		    			String filepath = mGameDir + String.valueOf(i);
			    		tempGameDir = new File(filepath);
			    		if (tempGameDir.exists()) {
			    			continue;
			    		}
			    		tempGameDir.mkdirs();
			    		if (tempGameDir.exists() && tempGameDir.isDirectory() && tempGameDir.canWrite()) {
			    			mGameDir = filepath;
			    			break;
			    		}
			    	}
		    	}
	    	}
    	}
		mGameDir += File.separator;
    	Log.i("cocos2d-x debug info", "GameDir = " + mGameDir);
    	// The separator is appended before the check, and an empty string signals that no usable
    	// folder was found.
    	return (checkDirCanUse(mGameDir) ? mGameDir : "");
    }
    
    private String getStoragePath() {
    	String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    	
		// The fallbacks below run only when the standard external storage directory cannot be
		// written.
		if (!checkDirCanUse(SDCARD_PATH)) {
			Scanner scanner = null;
    		try {
    			File fstab = new File("/system/etc/vold.fstab");
    			scanner = new Scanner(fstab);
    		    while (scanner.hasNext()) {
    		        String line = scanner.nextLine();
    		        // Each dev_mount line is split on single spaces and its third field is used as
    		        // the mount point, cut at any ':'; a line with fewer fields throws, which the
    		        // catch below absorbs and which ends the scan.
    		        if (line.startsWith("dev_mount")) {
    		            String[] toke = line.split(" ");
    		            String path = toke[2];
    		            if (path.contains(":")) {
    		                path = path.substring(0, path.indexOf(":"));
    		            }
    		            // Mount points whose path contains "usb" are skipped.
    		            if (!path.contains("usb") && checkDirCanUse(path)) {
    		                SDCARD_PATH = path;
    		                break;
    		            }
    		        }
    		    }
    		} catch (Exception e) {
    			e.printStackTrace();
    		} finally {
    			if (scanner != null) {
    				scanner.close();
    			}
    		}
    		
    		if (!checkDirCanUse(SDCARD_PATH)) {
    			String mntPath = "/mnt/";
    			// Reset to null so that, if no sdcard-like entry under /mnt/ is writable, the
    			// /storage/ search below also runs.
    			SDCARD_PATH = null;
	    		File mntDir = new File(mntPath);
	    		if (mntDir.isDirectory()) {
	    			String[] mntDirList = mntDir.list();
	    			for (int i = 0; mntDirList != null && i < mntDirList.length; i++) {
	    				if ((mntDirList[i].indexOf("sdcard")!=-1  || mntDirList[i].indexOf("SDCard")!=-1
	    						|| mntDirList[i].indexOf("SDCARD")!=-1) || mntDirList[i].indexOf("SdCard")!=-1) {
	    					String mntPath1 = mntPath + mntDirList[i];
	    					if (checkDirCanUse(mntPath1)) {
	    						SDCARD_PATH = mntPath1;
	    						break;
	    					}
	    				}
	    			}
	    		}
    		}
    	
    		// Same name search as the /mnt/ pass; if it also fails, the method returns null.
    		if (!checkDirCanUse(SDCARD_PATH)) {
    			String mntPath = "/storage/";
    			SDCARD_PATH = null;
    			File mntDir = new File(mntPath);
    			if (mntDir.isDirectory()) {
    				String[] mntDirList = mntDir.list();
    				for (int i = 0; mntDirList != null && i < mntDirList.length; i++) {
    					if ((mntDirList[i].indexOf("sdcard")!=-1  || mntDirList[i].indexOf("SDCard")!=-1
	    						|| mntDirList[i].indexOf("SDCARD")!=-1) || mntDirList[i].indexOf("SdCard")!=-1) {
    						String mntPath1 = mntPath + mntDirList[i];
    						if (checkDirCanUse(mntPath1)) {
    							SDCARD_PATH = mntPath1;
    							break;
    						}
    					}
    				}
    			}
    		}
    		
		}
    	
    	return SDCARD_PATH;
	}

	public long getStoragePathMemSize() {
		String datapath = SDCardPath;
		// Before init has cached a path, the storage search runs again here.
		if (datapath == null) {
			datapath = getStoragePath(); 
		}
		
		if(datapath!=null){
			return getAvailableExternalMemorySize(datapath);
		}
		return 0;
	}
}
