// A small stand-in for tv.danmaku.ijk.media.player.IMediaPlayer (ijkplayer library), written from the app's callers.
package tv.danmaku.ijk.media.player;

/**
 * A media player as its listeners see it: where playback is and how long the media lasts.
 */
public interface IMediaPlayer {

    /** The playback position in milliseconds. */
    long getCurrentPosition();

    /** The media's length in milliseconds. */
    long getDuration();
}
