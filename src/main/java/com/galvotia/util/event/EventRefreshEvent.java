/*
 * The message is fixed when the event is built and returned unchanged by getMessage; the class has
 * no setter.
 */
package com.galvotia.util.event;

/**
 * Posted after login so the event details page reloads its enrolled users.
 */
public class EventRefreshEvent {
    private String message;

    public EventRefreshEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
