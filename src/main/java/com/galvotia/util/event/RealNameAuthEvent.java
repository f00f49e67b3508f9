/*
 * The message is fixed when the event is built and returned unchanged by getMessage; the class has
 * no setter.
 */
package com.galvotia.util.event;

/**
 * Posted after real-name authentication, so the withdrawal screen reloads its card.
 */
public class RealNameAuthEvent {
    private String message;

    public RealNameAuthEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
