// Stand-in for the Agora RTC SDK's VideoCanvas (the native SDK cannot load on the JVM).
package io.agora.rtc.video;

import android.view.View;

/**
 * Which view shows which user's video, and how it is scaled.
 */
public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
