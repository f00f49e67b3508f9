/*
 * The message is set once in the constructor and read back unchanged through getMessage.
 */
package com.galvotia.util.event;

/**
 * Posted after login so the appointment details reload the collect state.
 */
public class MechanismAppointEvent {
    private String message;

    public MechanismAppointEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
