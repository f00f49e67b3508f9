/*
 * The message is set once in the constructor and read back through getMessage; the class has no
 * setter.
 */
package com.galvotia.util.event;

/**
 * Asks the main screen to switch to the subscribe (classify) tab.
 */
public class SubscribeSelectEvent {
    private String message;

    public SubscribeSelectEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
