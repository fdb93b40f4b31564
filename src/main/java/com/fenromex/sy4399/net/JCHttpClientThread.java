package com.fenromex.sy4399.net;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.fenromex.sy4399.JCNativeJava;
import com.fenromex.sy4399.JCUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;

/**
 * 实际处理线程
 */
class JCHttpClientThread implements Runnable {

    //download states
    public static final int DT_INIT = 0;
    public static final int DT_RUNNING = 1;
    public static final int DT_RETRY = 2;
    public static final int DT_SUCCESS = 3;
    public static final int DT_ERROR = 4;
    public static final int DT_STOP = 5;
    public static final int MAX_ERROR_TIMES = 3;
    private static final String MSG_TITLE = "<JCHttpClientThread>";
    private String mDestUrl;             //目标
    private String mSavePath;            //保存路径
    private long mStartPos = 0;     //开始位置(断点续传)
    private long mCurPos = 0;       //当前位置(断点续传)
    private JCDownloadListener mListener = null;    //监听
    private OkHttpClient mOkHttpClient = null;      //客户端
    private RandomAccessFile mDestFile;            //文件
    private int mState;

    public JCHttpClientThread(JCDownloadListener listener) {
        mListener = listener;
    }

    /**
     * The file is opened here, so an open failure throws to startDownload, which reports error 0.
     * The state goes back to DT_INIT, which allows one more run.
     */
    public void set(String downUrl, long pos, String savePath) throws Exception {
        mDestUrl = downUrl;
        mStartPos = pos;
        mSavePath = savePath;
        mState = DT_INIT;
        mCurPos = mStartPos;
        mDestFile = new RandomAccessFile(mSavePath, "rw");
        mOkHttpClient = JCUrlTool.getOkHttpClient();
    }

    //stop this thread
    public void cancel() {
        JCNativeJava.log(MSG_TITLE + "JCHttpClientThread cancel");
        mState = DT_STOP;
    }

    public String getThreadName() {
        return "JCHttpClientThread=>";
    }

    //get current pos
    public long getCurPos() {
        return mCurPos;
    }

    //get download state
    public int getDownloadState() {
        return mState;
    }

    //deal with error
    public void onError(int error, String s) {
        JCNativeJava.log(MSG_TITLE + "onError" + s);
        JCUtils.reportError("Download onError :" + s);
        //range not satisfiable: start again from the beginning
        if (s != null && s.contains("Range Not Sat")) {
            mStartPos = 0;
            mCurPos = 0;
        }

        // This thread always reports itself as id 1.
        mListener.onError(1, error, s);
    }

    public void run() {
        // Runs only from DT_INIT, so each call to set allows a single run.
        if (mState == DT_INIT) {
            mState = DT_RUNNING;
            BufferedInputStream blockStream = null;
            Response response = null;
            try {
                // Resumes from whatever is already on disk; the Range header asks only for the
                // rest.
                mStartPos = mDestFile.length();
                mCurPos = mStartPos;
                Request request = new Request.Builder()
                        .url(mDestUrl)
                        .header("RANGE", "bytes=" + mStartPos + "-")
                        .build();
                response = mOkHttpClient.newCall(request).execute();

                if (!response.isSuccessful()) {
                    throw new Exception("Unexpected code " + response);
                }
                //the server ignored the range and sends the whole file: write it from the start
                if (response.code() != 206) {
                    mStartPos = 0;
                    mCurPos = 0;
                }
                //-1: no content length, the end of the stream ends the download
                long totalLength = response.body().contentLength() < 0 ? -1 : response.body().contentLength() + mStartPos;
                //progress listener
                mListener.onConnect(totalLength, mStartPos);
                // totalLength is the size of the whole file. Example: 1,000 bytes on disk and a
                // 206 body of 4,000 bytes give 5,000.
                JCNativeJava.log(MSG_TITLE + "mCurPos:" + mCurPos + ",totalLength : " + totalLength);
                mDestFile.seek(mStartPos);
                blockStream = new BufferedInputStream(response.body().byteStream());
                int buf_size = JCNetConstants.HTTPCLIENT_BUFF_SZIE;
                long total_read = 0;
                byte[] buffer = new byte[buf_size];
                // cancel ends the loop after the current read, and progress is not reported for
                // bytes read after the stop.
                while (mState == DT_RUNNING) {
                    int read_size = blockStream.read(buffer, 0, buf_size);
                    if (read_size != -1) {
                        mDestFile.write(buffer, 0, read_size);
                        total_read += read_size;
                        mCurPos += read_size;
                        if (read_size > 0 && mState == DT_RUNNING)
                            mListener.onDownloadedByte(read_size);
                    } else {
                        //end of the stream: the check below tells a short download
                        break;
                    }
                }
                //check result
                if ((mStartPos + total_read) == totalLength || totalLength < 0 && mState == DT_RUNNING) {
                    mListener.onSuccess(1);
                } else if (mState == DT_RUNNING) {
                    onError(DT_RETRY, "(mStartPos + totalReadBytes) != totalLength");
                }
            } catch (Exception ioe) {
                //result error
                ioe.printStackTrace();
                onError(1, ioe.getMessage());
            } finally {
                // The client is dropped after every run, so set must be called again before the
                // next one.
                mOkHttpClient = null;
                try {
                    if (response != null) {
                        //will close inputStream
                        response.body().close();
                    }
                    mDestFile.close();
                    if (blockStream != null) {
                        blockStream.close();
                    }
                    //delete the file if nothing was downloaded
                    if (mCurPos == 0) {
                        // onError for a range not satisfiable also sets mCurPos to 0, so the
                        // partial file is removed and the next start asks for bytes from 0.
                        File curFile = new File(mSavePath);
                        if (curFile.exists()) curFile.delete();
                    }
                } catch (Exception ioe) {
                    JCNativeJava.log(MSG_TITLE + "onError" + ioe.getMessage());
                }
            }
        }
    }
}
