/*
 * A holder whose message is set once in the constructor and read through getMessage; no setter
 * exists.
 */
package com.galvotia.util.event;

/**
 * Posted after login so the anchor home page reloads.
 */
public class AnchorHomeRefreshEvent {
    private String message;

    public AnchorHomeRefreshEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
