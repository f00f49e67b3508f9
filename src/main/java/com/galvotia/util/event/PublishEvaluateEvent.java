/*
 * Both the message and the row index are kept in fields with no accessors; the index is not
 * range-checked.
 */
package com.galvotia.util.event;

/**
 * Posted after an event evaluation was published, with the row position it belongs to.
 */
public class PublishEvaluateEvent {
    private String message;
    private int pos;

    public PublishEvaluateEvent(String message, int pos) {
        this.message = message;
        this.pos = pos;
    }
}
