/*
 * Holds one remote user's video delay and audio network figures on top of the shared fields;
 * setters fill it, and toString lays it out as five lines.
 */
package com.galvotia.util.agora.stats;

/**
 * 远端用户的统计数据：分辨率、帧率之外还有视频延迟与音频网络数据。
 */
public class RemoteStatsData extends StatsData {
    private int videoDelay;
    private int audioNetDelay;
    private int audioNetJitter;
    private int audioLoss;
    /**
     * A text label, printed as given after the loss percentage.
     */
    private String audioQuality;

    public void setVideoDelay(int videoDelay) {
        this.videoDelay = videoDelay;
    }

    public void setAudioNetDelay(int audioNetDelay) {
        this.audioNetDelay = audioNetDelay;
    }

    public void setAudioNetJitter(int audioNetJitter) {
        this.audioNetJitter = audioNetJitter;
    }

    public void setAudioLoss(int audioLoss) {
        this.audioLoss = audioLoss;
    }

    public void setAudioQuality(String audioQuality) {
        this.audioQuality = audioQuality;
    }

    @Override
    public String toString() {
        // Unset values print as 0 or null, so a fresh object shows "Remote 0x0 0fps" on its first
        // line.
        return "Remote " + width + "x" + height + " " + framerate + "fps\n"
                + "Quality tx/rx: " + sendQuality + "/" + recvQuality + "\n"
                + "Video delay: " + videoDelay + "ms\n"
                + "Audio net delay/jitter: " + audioNetDelay + "ms/" + audioNetJitter + "ms\n"
                + "Audio loss/quality: " + audioLoss + "%/" + audioQuality;
    }
}
