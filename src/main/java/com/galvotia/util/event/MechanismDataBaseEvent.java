/*
 * message is never assigned, so getMessage returns null.
 */
package com.galvotia.util.event;

/**
 * Tells the database screen to reload its list.
 */
public class MechanismDataBaseEvent {
    private String message;

    public String getMessage() {
        return message;
    }
}
