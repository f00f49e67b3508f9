// Stand-in for the Agora media player kit's AgoraMediaPlayerKit (the kit is a native Android
// library, not served here). Nothing is decoded or drawn.
package io.agora.mediaplayer;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player that goes through the states a clip would (opened, playing, back to idle on stop) and
 * tells its observers at once, on the calling thread; the clip's length is unknown (0).
 */
public class AgoraMediaPlayerKit {
    private final List<MediaPlayerObserver> observers = new CopyOnWriteArrayList<>();
    private Constants.MediaPlayerState state = Constants.MediaPlayerState.PLAYER_STATE_IDLE;

    public AgoraMediaPlayerKit(Context context) {
    }

    public void registerPlayerObserver(MediaPlayerObserver observer) {
        observers.add(observer);
    }

    public void setView(View view) {
    }

    public void setRenderMode(int mode) {
    }

    public void adjustPlayoutVolume(int volume) {
    }

    public void open(String url, long startPos) {
        // This goes straight to open-completed on the caller's thread, whereas the kit opens
        // asynchronously and reports from its own thread.
        setState(Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED);
    }

    public void play() {
        setState(Constants.MediaPlayerState.PLAYER_STATE_PLAYING);
    }

    public void stop() {
        setState(Constants.MediaPlayerState.PLAYER_STATE_IDLE);
    }

    /** 当前状态的序号，0 为空闲 */
    public int getState() {
        return state.ordinal();
    }

    public long getDuration() {
        // This is always 0 here, whereas the kit gives the opened clip's length.
        return 0;
    }

    private void setState(Constants.MediaPlayerState newState) {
        state = newState;
        for (MediaPlayerObserver observer : observers) {
            observer.onPlayerStateChanged(newState, Constants.MediaPlayerError.PLAYER_ERROR_NONE);
        }
    }
}
