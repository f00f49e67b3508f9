package com.galvotia.util.event;

/**
 * Switches the invoice list to the invoice history.
 */
public class WriteInvoiceEvent {
    private String message;

    public String getMessage() {
        return message;
    }
}
