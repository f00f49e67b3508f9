/*
 * One string fixed at construction and returned unchanged by getMessage; the class has no setter.
 */
package com.galvotia.util.event;

/**
 * Carries the id of the video picked in the more-videos list.
 */
public class UpdateVideoEvent {
    private String message;

    public UpdateVideoEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
