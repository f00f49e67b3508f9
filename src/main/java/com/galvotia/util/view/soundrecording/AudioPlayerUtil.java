/*
 * Keeps at most one MediaPlayer. start replaces it, pause acts only while playing, and stop
 * releases it, after which isPlaying reports false.
 */
package com.galvotia.util.view.soundrecording;

import android.media.MediaPlayer;

import com.galvotia.util.LogUtils;

import java.io.IOException;

/**
 * 语音播放：plays one url at a time with a MediaPlayer; start drops whatever played before.
 */
public class AudioPlayerUtil {

    private MediaPlayer mPlayer;

    /**
     * Plays url from the start once it is prepared; listener is told when it ends.
     */
    public void start(String url, MediaPlayer.OnCompletionListener listener) {
        stop();
        mPlayer = new MediaPlayer();
        // Playback begins in the prepared callback, because prepareAsync returns before the source
        // is ready.
        mPlayer.setOnPreparedListener(MediaPlayer::start);
        mPlayer.setOnCompletionListener(listener);
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            // A failed source is only logged, and the new player stays held until the next start
            // or stop.
            LogUtils.e("AudioPlayerUtil", "play failed: " + url + " " + e);
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
        }
    }

    /**
     * 停止并释放
     */
    public void stop() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
