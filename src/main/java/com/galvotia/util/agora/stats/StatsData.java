/*
 * Fields every user's stats share: size, frame rate and two quality labels. They are protected so
 * the subclasses' toString can read them directly.
 */
package com.galvotia.util.agora.stats;

/**
 * 一个用户的音视频统计数据：本地与远端共有的部分，VideoGridContainer 把 toString() 显示在画面上。
 */
public abstract class StatsData {
    protected int width;
    protected int height;
    protected int framerate;
    /**
     * Held as text; StatsManager.qualityToString yields labels of this kind.
     */
    protected String recvQuality;
    protected String sendQuality;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public void setRecvQuality(String recvQuality) {
        this.recvQuality = recvQuality;
    }

    public void setSendQuality(String sendQuality) {
        this.sendQuality = sendQuality;
    }
}
