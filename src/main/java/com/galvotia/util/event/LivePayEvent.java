/*
 * Holds one message set in the constructor and read through getMessage.
 */
package com.galvotia.util.event;

/**
 * Posted after a paid live was paid for.
 */
public class LivePayEvent {
    private String message;

    public LivePayEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
