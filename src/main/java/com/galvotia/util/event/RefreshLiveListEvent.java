/*
 * An immutable holder: the message is set in the constructor and read through getMessage, and
 * nothing can change it later.
 */
package com.galvotia.util.event;

/**
 * Posted after a live was created or edited, so the live list reloads.
 */
public class RefreshLiveListEvent {
    private String message;

    public RefreshLiveListEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
