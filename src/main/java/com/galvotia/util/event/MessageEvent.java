/*
 * The message is fixed when the event is built and returned unchanged by getMessage; the class has
 * no setter.
 */
package com.galvotia.util.event;

/**
 * Posted after a phone number was bound, so the account security screen shows it.
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
