// Stand-in for the Agora RTC SDK's IRtcEngineEventHandler (the native SDK cannot load on the JVM).
package io.agora.rtc;

/**
 * Callbacks of the RtcEngine stand-in, each doing nothing unless overridden; the stats classes
 * hold the numbers the live room reads.
 */
public abstract class IRtcEngineEventHandler {

    /**
     * The SDK's handler has many more callbacks; only these can be overridden here.
     */
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onLocalVideoStateChanged(int localVideoState, int error) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    /** 通话统计 */
    public static class RtcStats {
        /**
         * The SDK's RtcStats carries many more fields; only these are kept.
         */
        public int lastmileDelay;
        public int txVideoKBitRate;
        public int rxVideoKBitRate;
        public int txAudioKBitRate;
        public int rxAudioKBitRate;
        public double cpuAppUsage;
        public int txPacketLossRate;
        public int rxPacketLossRate;
    }

    /** 本地视频统计 */
    public static class LocalVideoStats {
        public int sentFrameRate;
    }

    /** 远端视频统计 */
    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
        public int rendererOutputFrameRate;
        public int delay;
    }

    /** 远端音频统计 */
    public static class RemoteAudioStats {
        public int uid;
        public int quality;
        public int networkTransportDelay;
        public int jitterBufferDelay;
        public int audioLossRate;
    }
}
