/*
 * The constructor keeps the message in a field that has no accessor; only the event type is
 * readable.
 */
package com.galvotia.util.event;

/**
 * Posted after a purchase so the material details reload.
 */
public class MechanismDetailsEvent {
    private String message;

    public MechanismDetailsEvent(String message) {
        this.message = message;
    }
}
