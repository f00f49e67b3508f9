/*
 * message is never assigned, so getMessage always returns null.
 */
package com.galvotia.util.event;

/**
 * Tells the integral screen that the profile was completed.
 */
public class PerfectInfoEvent {
    private String message;

    public String getMessage() {
        return message;
    }
}
