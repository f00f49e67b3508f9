/*
 * Stores a message and a type, but only the message has a getter; the constructor does not check
 * the type's range.
 */
package com.galvotia.util.event;

/**
 * Asks the main screen to go back to the home tab; type is a number from the poster (1 to 3).
 */
public class LoginPersonInfoEvent {
    private String message;
    private int type;

    public LoginPersonInfoEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }
}
