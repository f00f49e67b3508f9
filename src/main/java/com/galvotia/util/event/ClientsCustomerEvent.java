/*
 * The message is fixed in the constructor and returned unchanged by getMessage; the class has no
 * setter.
 */
package com.galvotia.util.event;

/**
 * Posted after a help request so the clients list reloads.
 */
public class ClientsCustomerEvent {
    private String message;

    public ClientsCustomerEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
