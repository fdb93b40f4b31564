/*
 * Fetches a small text resource over HTTP into a file under the assets directory, then reads that
 * file's first line and hands it to a Lua callback. start does the whole job on the calling thread
 * in a fixed order: recreate the file, open it, connect, copy the body, then readMd5. Each caught
 * failure and the success case end in onResult, which logs the message and, when a callback id is
 * set, posts the result to the GL thread.
 */
package com.fenromex.sy4399.net;

import com.fenromex.sy4399.JCNativeCPP;
import com.fenromex.sy4399.JCNativeJava;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class JCMd5Downloader
{
	/**
	 * -1 means no Lua callback is pending; the task posted by onResult resets it to -1 after
	 * releasing the function.
	 */
	private int mLuaFuncId = -1;
	private String mUrl = "";
	private String mSaveFilename = "";
	
	public JCMd5Downloader(String url, String filename, int luaid)
	{
		mLuaFuncId = luaid;
		mUrl = url;
		mSaveFilename = filename;
	}
	
	private void onResult(String resInfo, int resCode)
	{
		JCNativeJava.log("<MD5>" + resInfo);
		// Lua receives the text itself on success and otherwise only the code as a string: a
		// failed connection with resCode -1 delivers "-1", and the message goes only to the log.
		String toluaInfo = (resCode == 0) ? resInfo : ("" + resCode);
		if (mLuaFuncId != -1) {
			final String s = toluaInfo;
			// The call runs later on the GL thread, and the function is released right after its
			// single call.
			JCNativeJava.getGameActivity().runOnGLThread(new Runnable() {
				@Override
				public void run() {
					JCNativeCPP.callLuaFunctionWithString(mLuaFuncId, s);
					JCNativeCPP.releaseLuaFunction(mLuaFuncId);
					mLuaFuncId = -1;
				}
			});
		}
	}
	
	public void start() 
	{
		String filepath = JCNativeJava.getAssetsDir() + mSaveFilename;
		File md5File = new File(filepath);
		// Deleting and then creating leaves an empty file, so the copy below starts from nothing.
		if (md5File.exists())
		{
			md5File.delete();
		}
		try {
			md5File.createNewFile();
		} catch (IOException e) {
			onResult("md5File createNewFile - " + e.getMessage(), -1);
			e.printStackTrace();
			return;
		}
		
		RandomAccessFile saveRAFile;
		try {
			saveRAFile = new RandomAccessFile(md5File, "rwd");
		} catch (FileNotFoundException e1) {
			onResult("RandomAccessFile - " + e1.getMessage(), -1);
			e1.printStackTrace();
			return;
		}
		
		URL desturl;
		try {
			desturl = new URL(mUrl);
		}
		catch (MalformedURLException e) {
			onResult("URL - " + e.getMessage(), -1);
			e.printStackTrace();
			return;
		}
		
		HttpURLConnection conn;
		try {
			conn = (HttpURLConnection) desturl.openConnection();
			conn.setConnectTimeout(JCNetConstants.HTTP_CONNECT_TIMEOUT);
			conn.setRequestMethod("GET");
			int code = conn.getResponseCode();
			if (code < 200 || code >= 400)
			{
				onResult("openConnection code: " + code + " @: " + mUrl, -1);
				saveRAFile.close();
				conn.disconnect();
				return;
			}
			InputStream in = conn.getInputStream();
            byte[] buffer = new byte[1024];
            saveRAFile.seek(0);
            int len;
            while((len = in.read(buffer)) != -1)
            {
            	saveRAFile.write(buffer, 0, len);
            }
            saveRAFile.close();
            in.close();
            conn.disconnect();
		} catch (IOException e) {
			onResult("openConnection - " + e.getMessage(), -1);
			e.printStackTrace();
			return;
		}
		
		readMd5(filepath);
	}
	
	private void readMd5(String filepath)
	{
		BufferedReader br;
		try {
			br = new BufferedReader(new FileReader(filepath));
		} catch (FileNotFoundException e) {
			onResult("BufferedReader - " + e.getMessage(), -1);
			e.printStackTrace();
			return;
		}
		
		String md5line;
		try {
			md5line = br.readLine();
			br.close();
		} catch (IOException e) {
			onResult("readLine - " + e.getMessage(), -1);
			e.printStackTrace();
			return;
		}
		// An empty download makes readLine return null, which is reported as code -1, so Lua gets
		// "-1".
		onResult(md5line, (md5line == null) ? -1 : 0);
	}
}
