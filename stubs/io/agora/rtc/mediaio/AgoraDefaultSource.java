// Stand-in for the Agora RTC SDK's AgoraDefaultSource (the native SDK cannot load on the JVM).
package io.agora.rtc.mediaio;

/**
 * The engine's own camera as video source, set back after a clip stops playing.
 */
public class AgoraDefaultSource {
}
