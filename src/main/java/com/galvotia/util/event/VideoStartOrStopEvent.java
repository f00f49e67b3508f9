/*
 * The constructor stores the int in a field with no accessor, so only the event's arrival can be
 * read.
 */
package com.galvotia.util.event;

/**
 * Posted by the player when playback starts (1) or pauses (0).
 */
public class VideoStartOrStopEvent {
    private int type;

    public VideoStartOrStopEvent(int type) {
        this.type = type;
    }
}
