/*
 * Only the implicit constructor exists, so message is always null; receivers act on the event type
 * alone.
 */
package com.galvotia.util.event;

/**
 * Tells the promotion screens that the batch (instalment) payment state changed.
 */
public class BatchesEvent {
    private String message;

    public String getMessage() {
        return message;
    }
}
