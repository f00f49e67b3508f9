/*
 * The message is set once in the constructor and only read through getMessage afterwards.
 */
package com.galvotia.util.event;

/**
 * Posted after login so the SVIP screen reloads.
 */
public class MechanismVipEvent {
    private String message;

    public MechanismVipEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
