// Stand-in for the Agora media player kit's MediaPlayerObserver (the kit is a native Android
// library, not served here).
package io.agora.mediaplayer;

/**
 * What the player reports: state changes, the position, events, metadata and buffering.
 */
public interface MediaPlayerObserver {

    void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerError error);

    void onPositionChanged(long position);

    void onPlayerEvent(Constants.MediaPlayerEvent event);

    void onMetaData(Constants.MediaPlayerMetadataType type, byte[] data);

    void onPlayBufferUpdated(long playCachedBuffer);
}
