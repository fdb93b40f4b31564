/*
 * Records speech with the speech recognizer library, has it write the raw PCM audio to a rotating
 * file, and collects the recognized text. After the final result it converts that PCM into an AMR
 * file and tells a Lua callback "OK" or "ERROR". Lua starts and stops a take with startRecord and
 * stopRecord, which post messages to msc_handler; that handler calls speechBegin and speechEnd.
 * The recognizer callbacks then update mscState and the result fields. All state is static and
 * shared, and getInstance must run first so mIat exists. getLastRecordPath and getLastRecordWords
 * clear what they return.
 */
package com.fenromex.sy4399;

import android.app.Activity;
import android.content.Context;
import android.media.AmrInputStream;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JCMscVoice {

    /**
     * PCM file for the current take. speechBegin picks it and setParam passes it as
     * asr_audio_path, so the recognizer writes the audio there; tranFormat then reads it back.
     */
    static String pcmpath = "";
    /**
     * AMR output path, or empty when there is none. speechBegin and getLastRecordPath clear it.
     */
    static String amrpath = "";
    /**
     * Partial results are appended here. It is cleared by speechBegin and getLastRecordWords.
     */
    static String recognizeResultText = ""; // 从讯飞识别出来的文字

    /**
     * If creation throws, forError sets MSC_ERROR and the early return skips MSC_INIT. The
     * counters are reset, so file names start again at 1.
     */
    public void init(Context activityContext) {
        try {
            SpeechUtility.createUtility(activityContext, "appid=" + "YOUR_APP_ID");
            // The recognizer reports its init outcome later through mInitListener; getting past
            // this line only means the object was created.
            mIat = SpeechRecognizer.createRecognizer(activityContext, mInitListener);
            saveCnt = 0;
            saveCnt_pcm = 0;
        } catch (Exception e) {
            e.printStackTrace();
            forError("Msc Init ERROR!");
            return;
        }
        mscState = MSC_INIT;
    }

    /**
     * Rotates the counter through 1..10. After LocalRecord10.amr the next name is
     * LocalRecord1.amr, and the old file is deleted first so it can be reused.
     */
    private static String getNextRecordPath() {
        saveCnt++;
        if (saveCnt > 10)
            saveCnt = 1;
        String filePath = JCNativeJava.getRecordDir() + "LocalRecord" + saveCnt
                + ".amr";
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        return filePath;
    }

    /**
     * Same 1..10 rotation as getNextRecordPath, but for the PCM files.
     */
    private static String getNextPcmPath() {
        saveCnt_pcm++;
        if (saveCnt_pcm > 10)
            saveCnt_pcm = 1;
        String filePath = JCNativeJava.getRecordDir() + "LocalPcm"
                + saveCnt_pcm + ".pcm";
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        return filePath;
    }

    /**
     * listFiles returns null when the directory is missing. The counters are not reset, so naming
     * goes on from where it was.
     */
    public void deleteAllRecord() {
        File dir = new File(JCNativeJava.getRecordDir());
        File[] files = dir.listFiles();
        if (files != null) {
            // 删除录音目录下的所有文件
            for (File f : files) {
                if (f.exists()) {
                    try {
                        f.delete();
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            }
        }
    }

    private static SpeechRecognizer mIat;

    /**
     * A nonzero code goes through forError; zero only logs and leaves mscState unchanged.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                forError("初始化失败：" + code);
            } else
                showTip("初始化成功：" + code);
        }
    };

    private static void showTip(String str) {
        Log.i("cocos2d-x debug info", "==>>showTip: " + str);
    }

    /**
     * Every failure path comes here. It sets MSC_ERROR and sends "ERROR" to the record listener.
     */
    private static void forError(String str) {
        Log.i("cocos2d-x debug info", "==>>Msc Error : " + str);
        mscState = MSC_ERROR;
        dispatchRecordEvent("ERROR");
    }

    /**
     * Runs before each startListening. It must run after pcmpath is chosen, because asr_audio_path
     * reads it. The 8000 Hz rate matches the 8 kHz PCM that AmrInputStream encodes. The timeouts
     * are in milliseconds: 20 s overall, 4 s of silence before speech, 10 s after.
     */
    private static void setParam() {
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin");
        mIat.setParameter("sample_rate", "8000");
        mIat.setParameter("speech_timeout", "20000");
        mIat.setParameter("vad_bos", "4000");
        mIat.setParameter("vad_eos", "10000");
        mIat.setParameter("asr_ptt", "1");
        mIat.setParameter("volume", "100");
        mIat.setParameter("asr_audio_path", pcmpath);
    }

    private static final int MSC_NONE = 0;
    private static final int MSC_INIT = 1;
    private static final int MSC_RECORD = 2;
    private static final int MSC_ERROR = -1;

    private static int saveCnt = 0;
    private static int saveCnt_pcm = 0;
    /**
     * Lua polls this through getMscState.
     */
    private static int mscState = MSC_NONE;

    /**
     * A value of -1 means no volume listener is registered.
     */
    private static int micLuaListener = -1;

    /**
     * Does nothing if init never created mIat. It picks the PCM path and clears the old results
     * before setParam, which needs pcmpath. An AMR path that was never read is discarded here.
     */
    public static void speechBegin() {
        if (null != mIat) {
            pcmpath = getNextPcmPath();
            recognizeResultText = "";
            amrpath = "";
            mscState = MSC_INIT;
            setParam();
            int ret = mIat.startListening(recognizerListener);
            if (ret != 0)
                forError("听写失败,错误码：" + ret);
            else
                showTip("请开始说话");
        }
    }

    /**
     * stopListening lets the recognizer finish, so the final onResult still arrives. It logs even
     * when nothing is listening.
     */
    public static void speechEnd() {
        if (null != mIat && mIat.isListening()) {
            mIat.stopListening();
        }
        showTip("speechEnd 1");

    }

    /**
     * Discards the take; neither "OK" nor "ERROR" is dispatched.
     */
    public static void speechCancel() {
        if (null != mIat) {
            mIat.cancel();
            mscState = MSC_INIT;
        }
    }

    private static RecognizerListener recognizerListener = new RecognizerListener() {

        // Last volume as text. The GL-thread runnable reads it later, so a newer callback may
        // overwrite it before the runnable runs.
        private String micVolume = "0";

        @Override
        public void onBeginOfSpeech() {
            showTip("开始说话");
            mscState = MSC_RECORD;
            // Start time used by onResult to enforce a 2-second minimum.
            speechBeginTime = System.currentTimeMillis();
        }

        @Override
        public void onError(SpeechError error) {
            forError(error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            showTip("结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            String text = JsonParser.parseIatResult(results.getResultString());
            showTip(text);
            recognizeResultText = recognizeResultText + text;
            if (isLast) {
                showTip("result recognize: " + recognizeResultText);
                showTip("result path: " + pcmpath);
                // The span runs from detected speech to the final result. For example, speech at
                // 1000 ms and a result at 2500 ms give 1500, which is under 2000, so the take
                // reports "too short" and no AMR is made.
                if (System.currentTimeMillis() - speechBeginTime < 2000) {
                    forError("too short");
                } else {
                    boolean tranRet = tranFormat();
                    if (tranRet) {
                        showTip("speechEnd 2");
                        mscState = MSC_INIT;
                        dispatchRecordEvent("OK");
                    } else {
                        forError("tran format failed");
                    }
                }
            }
        }

        @Override
        public void onVolumeChanged(int volume) {
            showTip("音量：" + volume);
            micVolume = "" + volume;
            if (JCMscVoice.micLuaListener != -1) {
                JCNativeJava.getGameActivity().runOnGLThread(new Runnable() {
                    public void run() {
                        JCNativeCPP.callLuaFunctionWithString(JCMscVoice.micLuaListener, micVolume);
                    }
                });
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private static long speechBeginTime = 0;

    /**
     * Choosing amrpath here makes it at least 5 characters long, so pcm2amr keeps it. Any
     * exception returns false, and onResult turns that into an error.
     */
    private static boolean tranFormat() {
        boolean ret = false;
        try {
            amrpath = getNextRecordPath();
            ret = pcm2amr(pcmpath);
        } catch (Exception ex) {
            Log.e("error",
                    "Failed to convert amr File:" + ex.getMessage());
            showTip("tranFormat 1");
            return false;
        }
        return ret;

    }

    /**
     * AmrInputStream encodes the PCM into AMR frames, which are written after the file header. I/O
     * failures are thrown instead of returning false.
     */
    public static boolean pcm2amr(String pcmFileName) throws IOException {
        // Paths shorter than 5 characters count as unset, for example the "" left by
        // getLastRecordPath.
        if (amrpath.length() < 5) {
            amrpath = getNextRecordPath();
        }
        InputStream inStream = new FileInputStream(pcmFileName);
        AmrInputStream aStream = new AmrInputStream(inStream);
        File file = new File(amrpath);
        file.createNewFile();
        OutputStream out = new FileOutputStream(file);

        byte[] buffer = new byte[1024];
        int len = -1;
        // AMR 文件头 "#!AMR\n"
        out.write('#');
        out.write('!');
        out.write('A');
        out.write('M');
        out.write('R');
        out.write('\n');
        while ((len = aStream.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        out.close();
        aStream.close();
        showTip("pcm2amr: " + pcmFileName + "-> " + amrpath);
        showTip("转换成功");
        return true;
    }

    private static JCMscVoice _INSTANCE = null;

    /**
     * Only the first call creates the instance and runs init; later calls ignore the activity.
     */
    public static JCMscVoice getInstance(Activity activity) {
        if (_INSTANCE == null) {
            _INSTANCE = new JCMscVoice();
            _INSTANCE.init(activity);
        }
        return _INSTANCE;
    }

    /**
     * A value of -1 means no record listener. When set, it receives "OK" or "ERROR".
     */
    private static int recordLuaListener = -1;

    public static void setRecordListener(int luafunc) {
        recordLuaListener = luafunc;
    }

    /**
     * Lua callbacks run on the GL thread, so the call is posted there. It does nothing when no
     * listener is set.
     */
    private static void dispatchRecordEvent(final String res) {
        if (recordLuaListener != -1) {
            JCNativeJava.getGameActivity().runOnGLThread(new Runnable() {
                public void run() {
                    JCNativeCPP.callLuaFunctionWithString(recordLuaListener, res);
                }
            });
        }
    }

    /**
     * Read-once: a second call returns "".
     */
    public static String getLastRecordPath() {
        String path = amrpath;
        amrpath = "";
        return path;
    }

    /**
     * Read-once, like getLastRecordPath.
     */
    public static String getLastRecordWords() {
        String words = recognizeResultText;
        recognizeResultText = "";
        return words;
    }

    public static int getMscState() {
        showTip("public static int getMscState: " + mscState);
        return mscState;
    }

    private static int MSC_SPEECH_BEGIN = 1;
    private static int MSC_SPEECH_END = 2;

    /**
     * speechBegin runs on msc_handler's thread instead of the caller's thread.
     */
    public static void startRecord() {
        showTip("public static void startRecord ");
        Message msg = new Message();
        msg.what = MSC_SPEECH_BEGIN;
        msc_handler.sendMessage(msg);
    }

    public static void stopRecord() {
        showTip("public static void stopRecord ");
        Message msg = new Message();
        msg.what = MSC_SPEECH_END;
        msc_handler.sendMessage(msg);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class.
     * Unknown what values are ignored.
     */
    public static Handler msc_handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            if (msg.what == MSC_SPEECH_BEGIN)
                speechBegin();
            else if (msg.what == MSC_SPEECH_END)
                speechEnd();
            super.handleMessage(msg);
        };
    };

    public static void setMicListener(int luafunc) {
        micLuaListener = luafunc;
    }

}
