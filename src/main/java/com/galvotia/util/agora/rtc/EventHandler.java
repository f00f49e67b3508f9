/*
 * Lists the RTC engine events a live room handles. Remote users joining, leaving and changing
 * video state have empty defaults, while join success, network quality and the four stats reports
 * must be implemented.
 */
package com.galvotia.util.agora.rtc;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * 直播间接收的声网 RTC 引擎事件：加入频道、远端用户进出与画面状态、各项统计。
 * 远端用户进出与画面状态默认不处理，实现类可在覆盖时先调用 super。
 */
public interface EventHandler {

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    default void onUserJoined(int uid, int elapsed) {
    }

    default void onUserOffline(int uid, int reason) {
    }

    default void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);
}
