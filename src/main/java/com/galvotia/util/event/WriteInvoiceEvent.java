/*
 * The message is set once in the constructor and read back unchanged through getMessage.
 */
package com.galvotia.util.event;

/**
 * Switches the invoice list to the invoice history.
 */
public class WriteInvoiceEvent {
    private String message;

    public WriteInvoiceEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
