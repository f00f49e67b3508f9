/*
 * message is never assigned, so getMessage returns null.
 */
package com.galvotia.util.event;

/**
 * Tells the column home page that a VIP was bought.
 */
public class VIPEvent {
    private String message;

    public String getMessage() {
        return message;
    }
}
