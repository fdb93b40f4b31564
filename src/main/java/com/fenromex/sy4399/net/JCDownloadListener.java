/*
 * Callbacks through which a download worker reports byte progress, finished blocks, and per-thread
 * error, stop or success, and asks whether a block is already done.
 */
package com.fenromex.sy4399.net;

import java.io.IOException;

public interface JCDownloadListener {
	public final static int DL_STOP_NORMAL=1;
	public final static int DL_STOP_ERROR=2;
	
	public final static int DL_ERR_HTTP=1;
	public final static int DL_ERR_FILE=2;
	
	public void onDownloadedByte(int addNum);
	public void onDownloadedBlock(int blockPos,int threadId) throws IOException;
	public boolean onCheckBlockState(int blockPos) throws IOException;
	public void onError(int threadId,int errCode,String msg);
	public void onStop(int threadId,int errCode);
	public void onSuccess(int threadId);
	public void onConnect(long totalLen,long curLen);
}
