// Stand-in for the Agora RTC SDK's AgoraImage (the native SDK cannot load on the JVM).
package io.agora.rtc.video;

/**
 * An image laid over the mixed CDN stream: its address, position and size.
 */
public class AgoraImage {
    public String url;
    public int x;
    public int y;
    public int width;
    public int height;
}
