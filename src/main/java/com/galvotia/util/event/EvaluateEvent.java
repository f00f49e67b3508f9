package com.galvotia.util.event;

/**
 * Posted after an evaluation was published, so the evaluation list reloads.
 */
public class EvaluateEvent {
    private String message;

    public String getMessage() {
        return message;
    }
}
