/*
 * Bundles an audio URL, the ImageView to animate and a mode flag, all set at construction. The
 * view is held by a strong reference, so the event keeps it reachable while the event is alive.
 * type is stored as passed, so any int is accepted.
 */
package com.galvotia.util.event;

import android.widget.ImageView;

/**
 * Asks the mechanism home page to play a dynamic's audio and animate its icon; type 0 toggles, 1 restarts.
 */
public class MechanismsDynamicAudioEvent {
    private String audio_url;
    private ImageView imageview;
    private int type;

    public MechanismsDynamicAudioEvent(String audio_url, ImageView imageview, int type) {
        this.audio_url = audio_url;
        this.imageview = imageview;
        this.type = type;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public ImageView getImageview() {
        return imageview;
    }

    public int getType() {
        return type;
    }
}
