/*
 * Nothing ever assigns message, so getMessage always returns null; the event's arrival is the
 * whole signal.
 */
package com.galvotia.util.event;

/**
 * Switches the invoice list back to the orders that can be invoiced.
 */
public class CheckInvoiceEvent {
    private String message;

    public String getMessage() {
        return message;
    }
}
