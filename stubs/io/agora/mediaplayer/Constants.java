// Stand-in for the Agora media player kit's Constants (the kit is a native Android library, not
// served here).
package io.agora.mediaplayer;

/**
 * The player's states, errors, events and metadata kinds.
 */
public class Constants {

    /** 播放器状态，序号即 getState() 的值 */
    public enum MediaPlayerState {
        /**
         * The kit has more states than these, such as opening and paused.
         */
        PLAYER_STATE_IDLE,
        PLAYER_STATE_OPEN_COMPLETED,
        PLAYER_STATE_PLAYING,
        PLAYER_STATE_FAILED
    }

    /** 播放器错误 */
    public enum MediaPlayerError {
        PLAYER_ERROR_NONE
    }

    /** 播放器事件 */
    public enum MediaPlayerEvent {
    }

    /** 元数据类型 */
    public enum MediaPlayerMetadataType {
    }
}
