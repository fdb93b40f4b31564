package com.fenromex.sy4399;

import android.app.ActivityManager;
import android.content.Context;

import com.fenromex.sy4399.net.JCOnlineUpdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class JCZipUtils {
	private static int BUFF_SIZE = 1024 * 1024;

	// 内存小的机器用小缓冲
	public static void adjustBuffSize(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am.getMemoryClass() < 64)
			BUFF_SIZE = 256 * 1024;
	}

	public static void upZipFile(File zipFile, String folderPath) throws ZipException, IOException {
		unzip(zipFile, folderPath, null, false);
	}

	// 解压更新包，进度和结果报给C++
	public static void upZipFileWithCPPBack(File zipFile, String folderPath) throws ZipException, IOException {
		JCOnlineUpdate update = JCOnlineUpdate.getInstance();
		update.setState(JCOnlineUpdate.UPDATE_UNZIP_BEGIN);
		JCNativeCPP.nativeUnzipBegin();
		try {
			boolean hasSo = unzip(zipFile, folderPath, null, true);
			update.setState(hasSo ? JCOnlineUpdate.UPDATE_UNZIP_SO : JCOnlineUpdate.UPDATE_UNZIP_END);
			JCNativeCPP.nativeUnzipEnd();
		} catch (IOException e) {
			JCNativeCPP.nativeUnzipError("" + e.getMessage(), JCOnlineUpdate.UPDATE_UNZIP_ERROR);
			throw e;
		}
	}

	// 只解压文件名包含 nameContains 的条目，结束时通知C++
	public static void upZipSelectedFileWithCppBack(File zipFile, String folderPath, String nameContains) throws ZipException, IOException {
		JCNativeCPP.nativeUnzipBegin();
		try {
			unzip(zipFile, folderPath, nameContains, true);
		} catch (IOException e) {
			JCNativeCPP.nativeUnzipError("" + e.getMessage(), JCOnlineUpdate.UPDATE_UNZIP_ERROR);
			throw e;
		}
		JCNativeJava.jni_handler.sendEmptyMessage(JCNativeJava.JNI_CPP_UNZIPASSETS_END);
	}

	// 返回是否解出了 .so
	private static boolean unzip(File zipFile, String folderPath, String nameContains, boolean cppBack) throws ZipException, IOException {
		if (!folderPath.endsWith(File.separator))
			folderPath += File.separator;
		File desDir = new File(folderPath);
		if (!desDir.exists())
			desDir.mkdirs();

		// 条目只能解到目标目录之内
		String desDirPath = desDir.getCanonicalPath() + File.separator;
		boolean hasSo = false;
		byte[] buffer = new byte[BUFF_SIZE];
		ZipFile zf = new ZipFile(zipFile);
		try {
			int total = zf.size();
			int count = 0;
			for (Enumeration<? extends ZipEntry> entries = zf.entries(); entries.hasMoreElements();) {
				ZipEntry entry = entries.nextElement();
				count++;
				if (nameContains != null && entry.getName().indexOf(nameContains) == -1)
					continue;
				File desFile = new File(folderPath + entry.getName());
				if (!(desFile.getCanonicalPath() + File.separator).startsWith(desDirPath))
					throw new ZipException("Entry outside of the target folder: " + entry.getName());
				if (entry.isDirectory()) {
					desFile.mkdirs();
					continue;
				}
				desFile.getParentFile().mkdirs();
				InputStream in = zf.getInputStream(entry);
				FileOutputStream out = new FileOutputStream(desFile);
				try {
					int len;
					while ((len = in.read(buffer)) > 0)
						out.write(buffer, 0, len);
				} finally {
					in.close();
					out.close();
				}
				if (entry.getName().endsWith(".so"))
					hasSo = true;
				if (cppBack) {
					JCNativeJava.setUnzipInfo(entry.getName());
					JCNativeCPP.nativeSetInitState(count * 100 / total);
				}
			}
		} finally {
			zf.close();
		}
		return hasSo;
	}
}
