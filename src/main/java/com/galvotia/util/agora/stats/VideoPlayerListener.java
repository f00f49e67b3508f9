/*
 * Events that EVideoView relays from its player. onInfo and onError return whether the listener
 * handled the event, and EVideoView hands that answer back to the system player.
 */
package com.galvotia.util.agora.stats;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * EVideoView 播放拉流视频时的回调：播放完成、画面尺寸变化、信息与错误。
 */
public interface VideoPlayerListener {

    void onCompletion(IMediaPlayer mediaPlayer);

    void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);

    boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra);

    boolean onError(IMediaPlayer mediaPlayer, int what, int extra);
}
