/*
 * The message is set in the constructor and only read through getMessage afterwards.
 */
package com.galvotia.util.event;

/**
 * Posted after login so the video details reload.
 */
public class VideoRefresheEvent {
    private String message;

    public VideoRefresheEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
