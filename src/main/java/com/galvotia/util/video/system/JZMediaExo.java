/*
 * Engine backed by MediaPlayer. prepare builds a new player, routes its prepared, completion, seek
 * and error callbacks to the owning Jzvd, and starts asynchronous loading; the other calls pass
 * straight through. The last surface given is remembered, so it applies whether it arrives before
 * or after prepare.
 */
package com.galvotia.util.video.system;

import android.media.MediaPlayer;
import android.view.Surface;

import com.galvotia.util.video.jzvd.JZMediaInterface;
import com.galvotia.util.video.jzvd.Jzvd;

import java.io.IOException;

/**
 * 播放内核：用系统 MediaPlayer 播放 Jzvd 的播放源，事件回调给 Jzvd。
 */
public class JZMediaExo extends JZMediaInterface {

    /**
     * Null before prepare and after release; every pass-through except setSurface assumes it is
     * set.
     */
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> jzvd.onPrepared());
        mMediaPlayer.setOnCompletionListener(mp -> jzvd.onAutoCompletion());
        mMediaPlayer.setOnSeekCompleteListener(mp -> jzvd.onSeekComplete());
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            jzvd.onError(what, extra);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        // Applies a surface that arrived before prepare.
        if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        try {
            mMediaPlayer.setDataSource(jzvd.jzDataSource.url);
            // Loading is asynchronous; onPrepared arrives later through the listener.
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            // A bad source reports an error synchronously, and Jzvd.onError then releases this
            // engine.
            jzvd.onError(0, 0);
        }
    }

    @Override
    public void start() {
        mMediaPlayer.start();
    }

    @Override
    public void pause() {
        mMediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        // Narrowed to int milliseconds, which is what MediaPlayer.seekTo takes.
        mMediaPlayer.seekTo((int) time);
    }

    @Override
    public void release() {
        mMediaPlayer.release();
        mMediaPlayer = null;
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mMediaPlayer.getDuration();
    }

    @Override
    public void setSpeed(float speed) {
        mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(speed));
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }
}
