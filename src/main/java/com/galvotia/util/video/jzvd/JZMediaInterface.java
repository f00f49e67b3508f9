/*
 * Abstract playback engine bound to one Jzvd. The player creates it reflectively through its
 * single-Jzvd constructor in startVideo and then calls prepare. The engine reports events back
 * through the jzvd field. Positions, durations and seek targets are in milliseconds.
 */
package com.galvotia.util.video.jzvd;

import android.view.Surface;

/**
 * 播放内核：Jzvd 通过它加载并控制播放源，内核把准备好、播放完成、出错等事件回调给 Jzvd。
 * 子类需要 (Jzvd) 构造方法，Jzvd 按 setUp 传入的类创建它。
 */
public abstract class JZMediaInterface {

    public Jzvd jzvd;

    public JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    /** 加载 jzvd.jzDataSource，准备好后回调 jzvd.onPrepared() */
    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSpeed(float speed);

    public abstract void setSurface(Surface surface);
}
