/*
 * Plays one audio source at a time and ties it to a seek bar whose max and progress are in ms.
 * start(url) replaces any current player and starts it once async preparation finishes; mTicker
 * copies the position to the bar and the label every TICK ms while mPlayer exists, and releasing
 * the bar after a drag seeks there. pause and stopTimer only stop the ticker, while stop also
 * releases the player, after which calls do nothing until start(url).
 */
package com.galvotia.util.view.soundrecording;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvotia.util.LogUtils;

import java.io.IOException;
import java.util.Locale;

/**
 * 带进度条的语音播放：plays a url with a MediaPlayer and, while it plays, moves the seek bar and
 * shows the played time as mm:ss in the text view; dragging the seek bar seeks.
 */
public class AudioSeekPlayerUtil {

    private static final long TICK = 500;

    private final TextView mTimeView;
    private final SeekBar mSeekBar;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;

    /**
     * Stops rescheduling once mPlayer is null, so releasing the player ends the chain by itself.
     */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null) {
                showProgress(mPlayer.getCurrentPosition());
                mHandler.postDelayed(this, TICK);
            }
        }
    };

    public AudioSeekPlayerUtil(TextView timeView, SeekBar seekBar) {
        mTimeView = timeView;
        mSeekBar = seekBar;
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null) {
                    mPlayer.seekTo(seekBar.getProgress());
                    showProgress(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Plays url from the start once prepared; listener is told when it ends.
     */
    public void start(String url, MediaPlayer.OnCompletionListener listener) {
        // Releases any previous player and its ticker first, so only one player exists at a time.
        stop();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            // Max is the duration in ms, so a progress value is a position seekTo accepts
            // directly.
            mSeekBar.setMax(mp.getDuration());
            mSeekBar.setEnabled(true);
            mSeekBar.setClickable(true);
            // Playback and the ticker start only here, because a player prepared with prepareAsync
            // cannot start before this callback.
            start();
        });
        mPlayer.setOnCompletionListener(listener);
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.e("AudioSeekPlayerUtil", "play failed: " + url + " " + e);
        }
    }

    /**
     * 继续播放
     */
    public void start() {
        if (mPlayer != null) {
            mPlayer.start();
            // Removing before posting keeps one ticker even when start is called while already
            // playing.
            mHandler.removeCallbacks(mTicker);
            mHandler.post(mTicker);
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
        }
        stopTimer();
    }

    /**
     * 停止并释放
     */
    public void stop() {
        stopTimer();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * 停止刷新进度
     */
    public void stopTimer() {
        mHandler.removeCallbacks(mTicker);
    }

    private void showProgress(int millis) {
        mSeekBar.setProgress(millis);
        // Example: 65432 ms gives 65 s, shown as 01:05.
        int seconds = millis / 1000;
        mTimeView.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }
}
