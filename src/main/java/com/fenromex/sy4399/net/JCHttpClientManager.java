package com.fenromex.sy4399.net;

import com.fenromex.sy4399.JCNativeJava;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 下载管理
 */
class JCHttpClientManager {
    private DTListener mDownloadListener = null;
    private JCHttpClientThread mDownloadThread = null;
    private long mTotalSize;   //总大小
    private long mBeginTime;   //开始时间
    private String mDestUrl;
    private String mSavePath;
    private AtomicLong mDownloadedSize = null;  //已下载大小
    /**
     * Created on first use. Every download and restart goes through this one manager and its one
     * thread object.
     */
    private static JCHttpClientManager INSTANCE = null;
    private static final String MSG_TITLE = "<JCHttpClientManager>";

    /**
     * 获取实例
     *
     * @return 管理器
     */
    public static JCHttpClientManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new JCHttpClientManager();
        }
        return INSTANCE;
    }

    /**
     * 开始下载
     *
     * @param downUrl  下载地址
     * @param savePath 保存地址
     */
    public void download(String downUrl, String savePath) {
        mDestUrl = downUrl;
        mSavePath = savePath;
        // The counter, the listener and the thread object are made once and reused; each start
        // calls set again on the same thread object.
        if (mDownloadedSize == null) {
            mDownloadedSize = new AtomicLong(0);
        }
        if (mDownloadListener == null) {
            mDownloadListener = new DTListener();
        }

        if (mDownloadThread == null) {
            mDownloadThread = new JCHttpClientThread(mDownloadListener);
        }
        startDownload();
    }

    /**
     * 取消下载
     */
    public void cancel() {
        closeDownload();
    }

    /**
     * threadId is not used. The whole download starts again, and the thread resumes from the
     * current length of the file.
     */
    public void restartThread(int threadId) {
        startDownload();
    }

    //开始下载
    private void startDownload() {
        try {
            // These are placeholders until onConnect reports the real total and the bytes already
            // on disk.
            mTotalSize = 0;
            mDownloadedSize.set(0);
            mBeginTime = System.currentTimeMillis();

            mDownloadThread.set(mDestUrl, 0, mSavePath);
            new Thread(mDownloadThread).start();
        } catch (Exception e) {
            onDownloadError(0);
            e.printStackTrace();
        }
    }

    //关闭下载
    private void closeDownload() {
        JCNativeJava.log(MSG_TITLE + "closeDownload");
        if (mDownloadThread != null)
            mDownloadThread.cancel();
    }

    private void onDownloadSuccess() {
        JCNativeJava.log(MSG_TITLE + "onDownloadSuccess");
        closeDownload();
        JCOnlineUpdate.getInstance().setState(JCOnlineUpdate.UPDATE_SUCCESS);
        JCNativeJava.log(MSG_TITLE + "DownloadSuccess time: " + (System.currentTimeMillis() - mBeginTime));
        JCNativeJava.log(MSG_TITLE + "mDownloadedSize: " + mDownloadedSize.longValue());
    }

    private void onDownloadError(int errCode) {
        JCNativeJava.log(MSG_TITLE + "onDownloadError:" + errCode);
        closeDownload();
        JCOnlineUpdate.getInstance().setState(JCOnlineUpdate.UPDATE_ERROR);
        JCOnlineUpdate.getInstance().setErrorCode(errCode);
    }

    private class DTListener implements JCDownloadListener {
        public void onError(int threadId, int errorCode, String s) {
            onDownloadError(errorCode);
        }

        public void onSuccess(int id) {
            onDownloadSuccess();
        }

        public void onConnect(long totalLen, long curLen) {
            mTotalSize = totalLen;
            mDownloadedSize.set(curLen);
            // Reported in thousands of bytes: 2,500,000 bytes gives 2500. An unknown length (-1)
            // gives 0.
            JCOnlineUpdate.getInstance().setDownloadSize((int) (mTotalSize / 1000));
        }

        public void onDownloadedBlock(int blockPos, int threadId) throws IOException {
        }

        /**
         * Always false, so the single-stream thread never skips blocks.
         */
        public boolean onCheckBlockState(int blockPos) throws IOException {
            return false;
        }

        public void onStop(int threadId, int errorCode) {
        }

        public void onDownloadedByte(int addNum) {
            mDownloadedSize.addAndGet(addNum);

            synchronized (mDownloadedSize) {
                int percent = 0;
                // Example: 512,000 of 2,048,000 bytes gives 25. While the total is unknown or 0,
                // the percent stays 0.
                if (mTotalSize > 0)
                    percent = (int) ((float) (mDownloadedSize.longValue()) / mTotalSize * 100.0f);

                JCOnlineUpdate.getInstance().setState(JCOnlineUpdate.UPDATE_PROGRESS);
                JCOnlineUpdate.getInstance().setPercent(percent);
            }
        }
    }
}
