// Stand-in for the Agora RTC SDK's LiveTranscoding (the native SDK cannot load on the JVM).
package io.agora.rtc.live;

import io.agora.rtc.video.AgoraImage;

import java.util.ArrayList;

/**
 * The layout and encoding of the mixed stream pushed to the CDN: each user's tile, the size, the
 * rates, the background and a watermark.
 */
public class LiveTranscoding {
    public int width;
    public int height;
    public int videoBitrate;
    public int videoFramerate;
    public VideoCodecProfileType videoCodecProfile;
    public AudioSampleRateType audioSampleRate;
    public int audioBitrate;
    public int audioChannels;
    public AgoraImage watermark;
    private int backgroundColor;
    private ArrayList<TranscodingUser> users = new ArrayList<>();

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setUsers(ArrayList<TranscodingUser> users) {
        this.users = users;
    }

    /** 音频采样率 */
    public enum AudioSampleRateType {
        /**
         * Only 44100 Hz is defined here; the SDK's enum also has 32000 and 48000.
         */
        TYPE_44100
    }

    /** 视频编码规格 */
    public enum VideoCodecProfileType {
        /**
         * Only HIGH is defined here; the SDK's enum also has BASELINE and MAIN.
         */
        HIGH
    }

    /** 一个用户在合流画面中的位置 */
    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha;
        public int audioChannel;
    }
}
