/*
 * Holds the local user's send and receive figures on top of the shared size, frame-rate and
 * quality fields. Setters fill it, and toString lays everything out as seven lines.
 */
package com.galvotia.util.agora.stats;

/**
 * 本地用户的统计数据：分辨率、帧率之外还有延迟、码率、CPU 与丢包。
 */
public class LocalStatsData extends StatsData {
    /**
     * Milliseconds, as the label in toString shows.
     */
    private int lastMileDelay;
    /**
     * kbps, as toString labels it; the other three bitrates use the same unit.
     */
    private int videoSendBitrate;
    private int videoRecvBitrate;
    private int audioSendBitrate;
    private int audioRecvBitrate;
    /**
     * Printed with a percent sign; as a double it prints with a decimal, for example 12.5%.
     */
    private double cpuApp;
    private double cpuTotal;
    /**
     * Printed as a percent, like recvLoss.
     */
    private int sendLoss;
    private int recvLoss;

    public void setLastMileDelay(int lastMileDelay) {
        this.lastMileDelay = lastMileDelay;
    }

    public void setVideoSendBitrate(int videoSendBitrate) {
        this.videoSendBitrate = videoSendBitrate;
    }

    public void setVideoRecvBitrate(int videoRecvBitrate) {
        this.videoRecvBitrate = videoRecvBitrate;
    }

    public void setAudioSendBitrate(int audioSendBitrate) {
        this.audioSendBitrate = audioSendBitrate;
    }

    public void setAudioRecvBitrate(int audioRecvBitrate) {
        this.audioRecvBitrate = audioRecvBitrate;
    }

    public void setCpuApp(double cpuApp) {
        this.cpuApp = cpuApp;
    }

    public void setCpuTotal(double cpuTotal) {
        this.cpuTotal = cpuTotal;
    }

    public void setSendLoss(int sendLoss) {
        this.sendLoss = sendLoss;
    }

    public void setRecvLoss(int recvLoss) {
        this.recvLoss = recvLoss;
    }

    @Override
    public String toString() {
        // Seven lines joined by \n. Unset numbers print as 0 and unset quality labels as null, so
        // before the first report the text starts with "Local 0x0 0fps".
        return "Local " + width + "x" + height + " " + framerate + "fps\n"
                + "LastMile delay: " + lastMileDelay + "ms\n"
                + "Video send/recv: " + videoSendBitrate + "/" + videoRecvBitrate + "kbps\n"
                + "Audio send/recv: " + audioSendBitrate + "/" + audioRecvBitrate + "kbps\n"
                + "CPU app/total: " + cpuApp + "%/" + cpuTotal + "%\n"
                + "Quality tx/rx: " + sendQuality + "/" + recvQuality + "\n"
                + "Loss tx/rx: " + sendLoss + "%/" + recvLoss + "%";
    }
}
