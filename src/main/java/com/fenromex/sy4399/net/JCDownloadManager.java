/*
 * Downloads a URL to a save path with one or more JCDownloadThread workers, each assigned a range
 * of fixed-size blocks. Finished blocks are recorded in a JCBlockFile so that a later run can skip
 * them. download opens a first connection, initBlocks reads the size and decides whether the file
 * can be split, and startDownload launches the workers, which report back through DTListener.
 * MonitorThread saves the block file every second and declares success once the success count
 * reaches the thread count. Outcomes are published as states on the JCOnlineUpdate singleton.
 */
package com.fenromex.sy4399.net;

import com.fenromex.sy4399.JCNativeJava;
import com.fenromex.sy4399.JCUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class JCDownloadManager {
	/**
	 * Upper bound that initBlocks applies to the requested thread count, after its small-size
	 * check.
	 */
	private static final int MAX_THREAD_NUM = 8;
	private static final String MSG_TITLE  = "<JCDownloadManager>";
	//config
	private int  mThreads  = 1;

	//download data
	private long mTotalSize;
	/**
	 * Created anew by each download() call; counts bytes across all workers and also serves as the
	 * lock for progress reporting.
	 */
	private AtomicLong mDownloadedSize=null;
	/**
	 * mTotalBlocks / mThreads rounded down; the last thread takes the remainder.
	 */
	private int mBlocksPerThread;
	private int mTotalBlocks;
	private String mDestUrl;
	private String mSavePath;
	private long mBeginTime;
	/**
	 * The monitor loop runs only while this holds STATE_RUNNING, so any other value ends that
	 * loop.
	 */
	private int mDownloadState;
	
	//others
	private MonitorThread mMonitorThread  = new MonitorThread();
	private ArrayList<JCDownloadThread> mThreadsList;
	private JCBlockFile mBlockFile=null;
	/**
	 * Cleared by initBlocks when the server sends no Content-Range or the file is too small to
	 * split, which also means no block file is created.
	 */
	private boolean mSupportBreakPoint=true;
	/**
	 * The first connection, opened in download(); it is later handed to thread 0 or to the single
	 * worker.
	 */
	private HttpURLConnection mHttpConn0 = null;
	private DTListener mDownloadListener=null;
	/**
	 * Compared against mThreads by the monitor; ranges skipped as already complete are counted
	 * here too.
	 */
	private AtomicInteger mSuccessThreads = new AtomicInteger();

	//states
	private static final int STATE_INITIALIZED=0;
	private static final int STATE_RUNNING=1;
	private static final int STATE_STOP=2;
	private static final int STATE_SUCCESS=3;
	private static final int STATE_ERROR=4;
	
	//error
	private static final int DM_FILE_ERROR=1;
	private static final int DM_HTTP_ERROR=2;
	private static final int DM_OTHER_ERROR=3;
	
	public JCDownloadManager(String destUrl, String savePath, int threads){
		mThreads = threads;
		mDestUrl = destUrl;
		mSavePath = savePath;
		mDownloadState = STATE_INITIALIZED;
	}

	/**
	 * Saves the block record so the download can resume later. If the save fails, the side file is
	 * deleted so that partial progress is not reused.
	 */
	public void cancelDownload(){
		JCNativeJava.log(MSG_TITLE+"cancelDownload");
		closeDownload();	
		JCOnlineUpdate.getInstance().setState(JCOnlineUpdate.UPDATE_CANCEL);
		if(mBlockFile!=null){
			try {
				mBlockFile.save();
			} catch (IOException e) {
				mBlockFile.delete();
				e.printStackTrace();
			}finally{
				mBlockFile=null;
			}
		}
	}
		
	/**
	 * Order matters here: initBlocks must set mTotalBlocks before the block file is sized from it.
	 * The block file exists only when splitting is supported and there is at least one block.
	 */
	public void download(){
		JCNativeJava.log(MSG_TITLE+"url="+mDestUrl+",savePath="+mSavePath);
		mBeginTime=System.currentTimeMillis();
		try {
			mHttpConn0=JCUrlTool.getHttpConnection(mDestUrl,0L,0L);
			if(mHttpConn0==null){
				onDownloadError(DM_OTHER_ERROR);
			}else{
				mDownloadedSize = new AtomicLong(0);
				initBlocks();
				if(mSupportBreakPoint && mTotalBlocks>0){
					mBlockFile = new JCBlockFile(mSavePath);
					mBlockFile.init(mTotalBlocks);
				}
				startDownload();
			}
		} catch (Exception e) {
			e.printStackTrace();
			JCNativeJava.log(MSG_TITLE+"download try error");
			// The block file is dropped before error handling runs, so this path does not save it.
			mBlockFile = null;
			onDownloadError(DM_OTHER_ERROR);
		}
	}
	
	/**
	 * Thread i gets blocks [i*per, (i+1)*per), and the last thread runs to mTotalBlocks. For
	 * example, 10 blocks across 3 threads gives 0-3, 3-6 and 6-10. The multi-thread branch relies
	 * on mBlockFile, which download() always creates when more than one thread remains.
	 */
	private void startDownload(){
		JCDownloadThread downloadThread = null;
		try {
			mDownloadState = STATE_RUNNING;
			mSuccessThreads.set(0);
			mDownloadListener=new DTListener();
			mThreadsList = new ArrayList<JCDownloadThread>();
			if (mThreads > 1) { // threads used
				for (int i=0; i<mThreads; i++) {
					int beginBlock = i * mBlocksPerThread;
					int endBlock = (i + 1) * mBlocksPerThread;
					if (i == mThreads - 1) { // last thread
						endBlock = mTotalBlocks;
					}
					//判断此线程是否有需要下载的块
					boolean needDownload=false;
					for(int j=beginBlock;j<endBlock;++j){
						if(!mBlockFile.getBlockState(j)){
							needDownload = true;
							break;
						}
					}
					if(!needDownload){
						JCNativeJava.log(MSG_TITLE+"No Need Download Thread-"+i+" :BeginBlock="+beginBlock+",EndBlock="+endBlock);
						JCNativeJava.log(MSG_TITLE+"Thread-"+i+" success >downloadState");
						// Counts a skipped range's bytes as already downloaded so that the
						// progress percentage includes them.
						mDownloadedSize.addAndGet((endBlock-beginBlock)*JCNetConstants.BLOCK_SIZE);
						mSuccessThreads.incrementAndGet();
					}else{
						HttpURLConnection httpConn=null;
						// Only thread 0 reuses the first connection; every other worker receives
						// null.
						if (i == 0) { // 1st thread use last connection
							httpConn = mHttpConn0;
						} 
						downloadThread = new JCDownloadThread(i,mDestUrl,beginBlock,
								endBlock,mSavePath,httpConn,mDownloadListener);
						new Thread(downloadThread).start();
						mThreadsList.add(downloadThread);
					}
				}
				// When every range is already complete, the download finishes at once. The monitor
				// started afterwards then sees a non-running state and exits immediately.
				if(mThreadsList.isEmpty()){
					onDownloadSuccess();
				}
			}else{//single thread
				downloadThread = new JCDownloadThread(0,mDestUrl,0,
						mTotalBlocks,mSavePath,mHttpConn0,mDownloadListener);
				new Thread(downloadThread).start();
				mThreadsList.add(downloadThread);
			}
			mMonitorThread.start();
		}catch (Exception e) {
			e.printStackTrace();
			JCNativeJava.log(MSG_TITLE+"download try error >downloadState");
			onDownloadError(DM_OTHER_ERROR);
		}
	}
	
	/**
	 * Cancels every worker and sets STATE_STOP, which overwrites any success or error state set
	 * just before and ends the monitor loop.
	 */
	private void closeDownload(){
		JCNativeJava.log(MSG_TITLE+"closeDownload");
		int len=(mThreadsList==null)?0:mThreadsList.size();
		if(len>0){
			for(int i=0;i<len;++i){
				JCDownloadThread dt = mThreadsList.get(i);
				dt.cancel();
			}
		}
		mDownloadState = STATE_STOP;
		if(mBlockFile != null){
			try {
				mBlockFile.printBlockData();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Deletes the side file because a completed download has nothing to resume.
	 */
	private void onDownloadSuccess(){
		JCNativeJava.log(MSG_TITLE+"onDownloadSuccess");
		mDownloadState = STATE_SUCCESS;
		closeDownload();
		JCOnlineUpdate.getInstance().setState(JCOnlineUpdate.UPDATE_SUCCESS);
		if(mBlockFile!=null){
			mBlockFile.delete();
			mBlockFile=null;
		}
		JCNativeJava.log(MSG_TITLE+"DownloadSuccess time: "+(System.currentTimeMillis()-mBeginTime));
		JCNativeJava.log(MSG_TITLE+"mDownloadedSize: "+mDownloadedSize.longValue());
	}
	
	/**
	 * Saves the block record so that a later run resumes from the blocks already finished; the
	 * error code goes to JCOnlineUpdate.
	 */
	private void onDownloadError(int errorCode){
		JCNativeJava.log(MSG_TITLE+"onDownloadError");
		mDownloadState = STATE_ERROR;
		closeDownload();
		JCOnlineUpdate.getInstance().setState(JCOnlineUpdate.UPDATE_ERROR);
		JCOnlineUpdate.getInstance().setErrorCode(errorCode);
		if(mBlockFile != null){
			try {
				mBlockFile.save();
			} catch (IOException e1) {
				mBlockFile.delete();
				e1.printStackTrace();
			} finally{
				mBlockFile = null;
			}
		}
	}
	
	/**
	 * Calculate total size,and calculate blocks for each thread
	 */
	private void initBlocks() throws Exception {
		// size
		String contentLength = mHttpConn0.getHeaderField("Content-Length");
		// may be null
		if (contentLength != null) {
			// Without this header, mTotalSize keeps its earlier value, which is 0 for a fresh
			// manager and leads to the single-thread branch.
			mTotalSize = Long.parseLong(contentLength);
		}
		
		JCOnlineUpdate.getInstance().setDownloadSize((int)(mTotalSize/1024));
		
		JCNativeJava.log(MSG_TITLE+"total size:" + mTotalSize);
		// Falls back to one unsplit stream when the size is unknown, the server sends no
		// Content-Range, or the file is no larger than one block per thread.
		if (mTotalSize <= 0 
				|| mHttpConn0.getHeaderField("Content-Range") == null
				|| mTotalSize <= mThreads * JCNetConstants.BLOCK_SIZE) {
			JCNativeJava.log(MSG_TITLE+"Single Thread :Content-Range is null ; size too small or <=0");
			mThreads = 1;
			mTotalBlocks = 0;
			mTotalSize = 0;
			mSupportBreakPoint = false;
		} else {
			// Rounds up, so a partial final block still counts: ten full blocks plus one byte
			// gives 11 blocks, which with 3 threads gives 3 per thread.
			mTotalBlocks = (int)(mTotalSize/JCNetConstants.BLOCK_SIZE);
			if(mTotalSize%JCNetConstants.BLOCK_SIZE>0){
				mTotalBlocks++;
			}
			if(mThreads>MAX_THREAD_NUM){
				JCNativeJava.log(MSG_TITLE+"use max threads");
				mThreads=MAX_THREAD_NUM;
			}
			mBlocksPerThread = mTotalBlocks / mThreads;
			JCNativeJava.log(MSG_TITLE+"Threads=" + mThreads + ",TotalBlocks="
					+ mTotalBlocks + ",TotalSize=" + mTotalSize + ",BlockSize=256Kb ,BlocksPerThread=" + mBlocksPerThread);
		}
	}
	
	/**
	 * Reuses the worker object with the given id. It resets the worker to its block range, opens a
	 * new ranged connection from the byte offsets, and runs the worker on a fresh Thread. If no
	 * worker has that id, the resulting exception is caught and reported as an HTTP error.
	 */
	private void restartThread(int threadId){
		try {
			int beginPos = mBlocksPerThread * threadId * JCNetConstants.BLOCK_SIZE;
			int endPos = (threadId + 1) * mBlocksPerThread * JCNetConstants.BLOCK_SIZE;
			
			JCNativeJava.log(MSG_TITLE+"restartThread thread: "+threadId);
			JCDownloadThread dt = null;
			for(JCDownloadThread t : mThreadsList){
				if(t.getThreadId() == threadId)
					dt = t;
			}
			dt.reset(mBlocksPerThread*threadId,(threadId+1)*mBlocksPerThread);
			// The last thread's range is widened to mTotalBlocks so that it keeps the remainder
			// blocks.
			if(threadId+1 >= mThreads){
				endPos = mTotalBlocks*JCNetConstants.BLOCK_SIZE;
				dt.reset(mBlocksPerThread*threadId,mTotalBlocks);
			}
			HttpURLConnection httpConn = JCUrlTool.getHttpConnection(mDestUrl, beginPos, endPos);
			dt.setHttpConnection(httpConn);
			new Thread(dt).start();
		} catch (Exception e) {
			onDownloadError(DM_HTTP_ERROR);
			e.printStackTrace();
		}
	}
	
	private class DTListener implements JCDownloadListener{

		@Override
		public void onDownloadedByte(int addNum) {
			// The count is added before the lock is taken, and the percent comes from the running
			// total: 512 of 2048 bytes gives 25.
			mDownloadedSize.addAndGet(addNum);
			synchronized(mDownloadedSize){
				int percent=0;
				if(mTotalSize>0){
					percent = (int)(((float)mDownloadedSize.longValue()/mTotalSize)*100);
				}
				JCNativeJava.log(MSG_TITLE+"percent: "+percent+"onDownloadedByte: "+mDownloadedSize.longValue());
				JCOnlineUpdate.getInstance().setState(JCOnlineUpdate.UPDATE_PROGRESS);
				JCOnlineUpdate.getInstance().setPercent(percent);
			}
		}

		@Override
		public void onDownloadedBlock(int blockPos,int threadId) throws IOException{
			// Does nothing in single-thread mode, where there is no block file.
			if(mBlockFile!=null){
				mBlockFile.setBlockState(blockPos, true);
			}
		}
		
		@Override
		public boolean onCheckBlockState(int blockPos) throws IOException{
			// Without a block file, every block reports not done, so a worker fetches its whole
			// range.
			return (mBlockFile!=null)?mBlockFile.getBlockState(blockPos):false;
		}

		@Override
		public void onError(int threadId, int errCode,String msg) {
			// Restarts run one at a time because they lock on the worker list.
			synchronized(mThreadsList){
				JCUtils.reportError("JCDownloadListener onError:"+threadId+","+errCode+", "+msg);
				restartThread(threadId);
			}
		}

		@Override
		public void onSuccess(int threadId) {
			mSuccessThreads.incrementAndGet();
		}

		@Override
		public void onStop(int threadId,int errCode) {
			JCUtils.reportError("JCDownloadListener onStop:"+threadId+","+errCode);
			// Only DL_STOP_ERROR ends the download; a normal stop is only reported.
			if(errCode==DL_STOP_ERROR){
				onDownloadError(DM_OTHER_ERROR);
			}
		}

		@Override
		public void onConnect(long totalLen, long curLen) {
		}
		
	}
	
	private class MonitorThread extends Thread{
		@Override
		public void run() {
			// Each pass saves the block record under its lock. A save failure goes through error
			// handling, which stops the loop by changing the state.
			while (mDownloadState==STATE_RUNNING) {
				if(mBlockFile!=null){
					synchronized (mBlockFile) {
						try {
							mBlockFile.save();
						} catch (IOException e) {
							e.printStackTrace();
							onDownloadError(DM_FILE_ERROR);
						}
					}
				}
				// Sleeps one second between saves until the success count reaches mThreads, then
				// completes the download and leaves the loop.
				if(mSuccessThreads.get() < mThreads){
					try {
						sleep(1000);//save interval
					} catch (InterruptedException e) {
						e.printStackTrace();
						onDownloadError(DM_OTHER_ERROR);
					}
				}else{
					mDownloadState = STATE_SUCCESS;
					onDownloadSuccess();
					break;
				}
			}
		}
	}

}
