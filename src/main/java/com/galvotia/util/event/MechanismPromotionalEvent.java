/*
 * An immutable holder: the message is fixed in the constructor and read through getMessage, and
 * the class has no setter.
 */
package com.galvotia.util.event;

/**
 * Posted after login or a purchase so the partner promotion screens reload.
 */
public class MechanismPromotionalEvent {
    private String message;

    public MechanismPromotionalEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
