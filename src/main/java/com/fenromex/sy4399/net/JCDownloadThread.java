package com.fenromex.sy4399.net;

import com.fenromex.sy4399.JCNativeJava;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

/**
 * 下载线程
 */
public class JCDownloadThread implements Runnable {
	//record Thread ID
	private int mId = 0;

	//request start param
	private String mDestUrl;
	/**
	 * Block indices, not bytes: block n starts at byte n * BLOCK_SIZE, so block 3 starts at 3 *
	 * BLOCK_SIZE. mBlockEnd 0 means the end is unknown and only the end of the http stream
	 * finishes the run.
	 */
	private int mBlockBegin = 0;
	private int mBlockEnd = 0;
	private RandomAccessFile mDestFile;
	private JCDownloadListener mListener = null;
	
	private HttpURLConnection mHttpConn = null;
	
	//download states
	public static final int DT_INIT = 0;
	public static final int DT_RUNNING = 1;
	public static final int DT_RETRY = 2;
	public static final int DT_SUCCESS = 3;
	public static final int DT_ERROR = 4;
	public static final int DT_STOP = 5;

	//重试最大次数
	public static final int MAX_ERROR_TIMES = 3;

	private int mState;

	// Save Path
	private String mSavePath;

	// Error Times
	private int mErrorTimes = 0;
	
	private static final String MSG_TITLE = "<JCDownloadThread>";
	
	public JCDownloadThread(int id, String url, int blockBegin, int blockEnd, String savePath, HttpURLConnection conn, JCDownloadListener listener){
		init(id, url, blockBegin, blockEnd, savePath, conn, listener);
	}
	
	public void init(int id, String url, int blockBegin, int blockEnd, String savePath, HttpURLConnection conn, JCDownloadListener listener){
		mId = id;
		mDestUrl = url;
		mBlockBegin = blockBegin;
		mBlockEnd = blockEnd;
		mListener = listener;
		mSavePath = savePath;
        mHttpConn = conn;
		mState = DT_INIT;
	}

	/**
	 * Only the range changes; the state, the error count and the stored connection stay as they
	 * were.
	 */
	public void reset(int blockBegin, int blockEnd){
		mBlockBegin = blockBegin;
        mBlockEnd = blockEnd;
	}

	public void setHttpConnection(HttpURLConnection conn){
        mHttpConn = conn;
    }
	//stop this thread
	public void cancel(){
		JCNativeJava.log(MSG_TITLE + "id=" + mId + ",JCDownloadThread cancel");
		mState = DT_STOP;
	}
	
	public String getThreadName(){
		return "DownloadThread-" + mId + "=>";
	}
	
	public int getThreadId(){
		return mId;
	}
	
	//get current pos
	public int getCurPos(){
		return mBlockBegin;
	}
	
	//get download state
	public int getDownloadState(){
		return mState;
	}
	
	//deal with error
	public void onError(int errCode, String msg){
		// The error count lives as long as this object, across runs. The first two errors go to
		// onError, so the listener may restart the run; the third goes to onStop with DT_RETRY
		// instead.
		JCNativeJava.log(MSG_TITLE + "id=" + mId + ",onError" + msg);
		mErrorTimes++;
		if(mErrorTimes < MAX_ERROR_TIMES)
			mListener.onError(mId, errCode, msg);
		else{
            JCNativeJava.log(MSG_TITLE + "id=" + mId + ",onStop MAX_ERROR_TIMES");
			mListener.onStop(mId, DT_RETRY);
		}
	}

	//a restarted run waits for the run that failed to end, and each run closes only its own connection
	public synchronized void run(){
		JCNativeJava.log(MSG_TITLE + "id=" + mId + ",JCDownloadThread run");
		mState = DT_RUNNING;
		BufferedInputStream blockStream = null;
		// Kept apart from mHttpConn so the finally block disconnects the connection this run used,
		// even if another run replaces mHttpConn.
		HttpURLConnection httpConn = mHttpConn;
		try {
			try {
				mDestFile = new RandomAccessFile(mSavePath, "rw");
				//start write pos in file
				mDestFile.seek(mBlockBegin * JCNetConstants.BLOCK_SIZE);
			} catch (IOException e) {
				e.printStackTrace();
				onError(JCDownloadListener.DL_ERR_FILE, e.getMessage());
				return;
			}
			
            // A connection passed in through init or setHttpConnection is used as it is. Otherwise
            // a new one asks for the bytes from the start of mBlockBegin to the start of
            // mBlockEnd.
            if(mHttpConn == null)
			    mHttpConn = JCUrlTool.getHttpConnection(mDestUrl, mBlockBegin * JCNetConstants.BLOCK_SIZE, mBlockEnd * JCNetConstants.BLOCK_SIZE);
			if(mHttpConn == null){
				onError(JCDownloadListener.DL_ERR_HTTP, "openConnection Failed: "+ mDestUrl);
			    return;
			}
			httpConn = mHttpConn;
            mHttpConn.setReadTimeout(JCNetConstants.HTTP_READ_TIMEOUT);
			InputStream httpStream = mHttpConn.getInputStream();
			blockStream = new BufferedInputStream(httpStream);
			byte[] buffer = new byte[JCNetConstants.BLOCK_SIZE];
			//write file
			int read_size = 0, count = 0, i = 0, j = 0;
			do{
				// With mBlockEnd 0 this never fires, so the download ends only at the end of the
				// stream.
				if(mBlockBegin >= mBlockEnd && mBlockEnd != 0){
					mListener.onSuccess(mId);
					break;
				}

				// cancel only sets the state, so a stop takes effect at the next block boundary,
				// not in the middle of a read.
				if(mState != DT_RUNNING){
					JCNativeJava.log(MSG_TITLE + "id=" + mId + ",autoStop");
					mListener.onStop(mId, DT_RUNNING);
				    break;
				}
				
				JCNativeJava.log(MSG_TITLE + "id=" + mId + ",run 0");
				// The listener reports this block as already present, so it is stepped over in
				// both the file and the stream instead of being written again.
				if(mListener.onCheckBlockState(mBlockBegin)){
					i = mBlockBegin;
					while(true){
						boolean skipped = true;
						try {
							mDestFile.skipBytes(JCNetConstants.BLOCK_SIZE);
							i++;
						}catch (IOException e1) {
							e1.printStackTrace();
							onError(JCDownloadListener.DL_ERR_FILE, e1.getMessage());
							skipped = false;
						}
						
						//keep skipping downloaded blocks, fewer than 100 at a time
						if((!skipped || i - mBlockBegin < 100) && mListener.onCheckBlockState(i))
							continue;
						
						//skip the same bytes in the http stream, up to its end
						for(j = (i - mBlockBegin) * JCNetConstants.BLOCK_SIZE, count = 0; count < j;) {
							long skipNow = blockStream.skip(j - count);
							if(skipNow <= 0)
								break;
							count += skipNow;
						}

						JCNativeJava.log(MSG_TITLE + "mBlockBegin=" + mBlockBegin + "id=" + mId + ",skip : " + count);
						// Example: mBlockBegin 10 with blocks 10 to 12 present gives i = 13, skips
						// 3 * BLOCK_SIZE stream bytes and resumes at block 13.
						mBlockBegin = i;
						break;
					}
					
					// Skipped bytes count as downloaded, so the progress still reaches the total.
					if(count > 0)
					    mListener.onDownloadedByte(count);
				} else {
					//read one block
					read_size = 0; count = 0;
					// Fills at most one block. A short read at the end of the stream leaves a
					// partial block in the file.
					while(read_size < JCNetConstants.BLOCK_SIZE && (count = blockStream.read(buffer, 0, JCNetConstants.BLOCK_SIZE - read_size)) > 0){
						read_size += count;
						try {
							mDestFile.write(buffer, 0, count);
						} catch (IOException e) {
							e.printStackTrace();
							onError(JCDownloadListener.DL_ERR_FILE, e.getMessage());
						}
					}
					
					//end of the http stream: the download is done when its end is unknown, else it ended short unless in the last block
					if(read_size == 0 || count < 0 && mBlockBegin + 1 < mBlockEnd){
						if(mBlockEnd == 0)
							mListener.onSuccess(mId);
						else
							onError(JCDownloadListener.DL_ERR_HTTP, "http stream ended at block " + mBlockBegin);
						break;
					}
					// Reported before mBlockBegin moves on, so the listener gets the index of the
					// block just written.
					mListener.onDownloadedBlock(mBlockBegin, mId);
					mBlockBegin++;

					JCNativeJava.log(MSG_TITLE + "mBlockBegin=" + mBlockBegin + "id=" + mId + ",read : " + read_size);
					
					if(read_size > 0)
					    mListener.onDownloadedByte(read_size);
				}
			}while(true);
		}catch (IOException ioe){
			ioe.printStackTrace();
    	    onError(JCDownloadListener.DL_ERR_HTTP, ioe.getMessage());
		}finally{
			if(httpConn != null)
			    httpConn.disconnect();
			if (blockStream != null) {
				try {
					blockStream.close();
				} catch (IOException e) {
					e.printStackTrace();
					// A failed close counts as one more error, so it can push the count to
					// MAX_ERROR_TIMES and turn a restart into onStop.
					mState = DT_ERROR;
					onError(JCDownloadListener.DL_ERR_HTTP, e.getMessage());
				}
			}
			
			
			try{
				if(mDestFile != null){
				    mDestFile.close();
				    mDestFile = null;
				}
			}catch (Exception e) {
				e.printStackTrace();
				mState = DT_ERROR;
				onError(JCDownloadListener.DL_ERR_FILE, e.getMessage());
			}
		}
	}
}
