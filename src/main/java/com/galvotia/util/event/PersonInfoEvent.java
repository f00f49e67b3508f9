/*
 * The message is fixed at construction and read through getMessage; the class has no setter.
 */
package com.galvotia.util.event;

/**
 * Posted after login or a profile change, so the main screen and the personal tab refresh.
 */
public class PersonInfoEvent {
    private String message;

    public PersonInfoEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
