// Stand-in for the Agora media player kit's RtcChannelPublishHelper (the kit is a native Android
// library, not served here). Nothing is published.
package io.agora;

import io.agora.mediaplayer.AgoraMediaPlayerKit;
import io.agora.rtc.RtcEngine;

/**
 * Links the clip player to the engine so the clip goes out in the channel; here the calls are
 * accepted and do nothing.
 */
public class RtcChannelPublishHelper {
    private static final RtcChannelPublishHelper INSTANCE = new RtcChannelPublishHelper();

    public static RtcChannelPublishHelper getInstance() {
        return INSTANCE;
    }

    /**
     * This is empty here, whereas in the Agora kit it routes the player's frames into the engine
     * for publishing.
     */
    public void attachPlayerToRtc(AgoraMediaPlayerKit player, RtcEngine engine) {
    }

    public void detachPlayerFromRtc() {
    }

    public void publishAudio() {
    }

    public void publishVideo() {
    }

    public void unpublishAudio() {
    }

    public void unpublishVideo() {
    }

    public void release() {
    }
}
