/*
 * The message is stored in a field with no accessor, so receivers react to the event type alone.
 */
package com.galvotia.util.event;

/**
 * Posted by the player when a video completed, so the next one plays.
 */
public class NextVideoEvent {
    private String message;

    public NextVideoEvent(String message) {
        this.message = message;
    }
}
