/*
 * Records microphone audio to a file through one MediaRecorder held in mRecorder, which also marks
 * that a recording is running: startRecord creates and starts it and posts mTicker on the main
 * looper, mTicker reports the level every TICK ms and reschedules itself while mRecorder is set,
 * and stopRecord cancels the ticker, releases the recorder and hands the path to the listener.
 * onUpdate always runs on the main thread.
 */
package com.galvotia.util.view.soundrecording;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.galvotia.util.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * 录音：records the microphone to an .m4a file (AAC) in the app's cache directory; while
 * recording the listener gets the level in dB and the time in ms every 100 ms, and on stop the
 * file's path.
 */
public class AudioRecoderUtils {

    private static final long TICK = 100;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private OnAudioStatusUpdateListener mListener;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            int amplitude = mRecorder.getMaxAmplitude();
            // getMaxAmplitude gives the peak since the previous call, so each tick reports the
            // loudest sample of the last period; 20·log10 turns it into dB, e.g. 1000 gives 60,
            // while 0 and 1 give 0, which keeps log10(0) from yielding negative infinity.
            double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
            if (mListener != null) {
                mListener.onUpdate(db, System.currentTimeMillis() - mStartTime);
            }
            // The chain ends when stopRecord removes it or mRecorder is null at the next tick.
            mHandler.postDelayed(this, TICK);
        }
    };

    public interface OnAudioStatusUpdateListener {
        /**
         * @param db   音量
         * @param time 已录时长，毫秒
         */
        void onUpdate(double db, long time);

        /**
         * @param filePath 录音文件路径
         */
        void onStop(String filePath);
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        mListener = listener;
    }

    /**
     * Each call writes to a new file named by the current time in ms; on any failure the recorder
     * is released and left null, so a later stopRecord returns at once and onStop is not called.
     */
    public void startRecord() {
        // Android points java.io.tmpdir at the app's cache directory
        mFilePath = new File(System.getProperty("java.io.tmpdir"), System.currentTimeMillis() + ".m4a").getPath();
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order (source, format, encoder and file, prepare, start); a
            // wrong order throws IllegalStateException, which the catch below also takes.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
            // Taken after start() so elapsed time does not include preparing.
            mStartTime = System.currentTimeMillis();
            mHandler.post(mTicker);
        } catch (IOException | RuntimeException e) {
            LogUtils.e("AudioRecoderUtils", "record failed: " + e);
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * 停止录音；the listener gets the file's path
     */
    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        // The ticker is cancelled first, so no update follows onStop.
        mHandler.removeCallbacks(mTicker);
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop right after start throws: nothing was recorded
            LogUtils.e("AudioRecoderUtils", "stop failed: " + e);
        }
        // Release runs even when stop threw, and nulling mRecorder makes a second stopRecord a
        // no-op.
        mRecorder.release();
        mRecorder = null;
        if (mListener != null) {
            mListener.onStop(mFilePath);
        }
    }
}
