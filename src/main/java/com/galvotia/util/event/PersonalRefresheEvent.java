/*
 * The message is set once in the constructor and only read through getMessage afterwards.
 */
package com.galvotia.util.event;

/**
 * Posted after login so the column home page reloads.
 */
public class PersonalRefresheEvent {
    private String message;

    public PersonalRefresheEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
