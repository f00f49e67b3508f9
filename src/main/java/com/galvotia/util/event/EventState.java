/*
 * The status travels as a String, so "1" must be compared as text; no other value is checked here.
 */
package com.galvotia.util.event;

/**
 * Posted after an event payment; message "1" means paid.
 */
public class EventState {
    private String message;

    public EventState(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
