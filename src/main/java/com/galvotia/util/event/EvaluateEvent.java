/*
 * An immutable carrier: the message is set in the constructor and only read through getMessage
 * afterwards.
 */
package com.galvotia.util.event;

/**
 * Posted after an evaluation was published, so the evaluation list reloads.
 */
public class EvaluateEvent {
    private String message;

    public EvaluateEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
