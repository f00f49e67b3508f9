/*
 * An immutable holder: the constructor sets the message and getMessage returns it.
 */
package com.galvotia.util.event;

/**
 * Asks the main screen to switch to the personal tab.
 */
public class PersonSelectEvent {
    private String message;

    public PersonSelectEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
