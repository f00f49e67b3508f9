/*
 * Only the implicit constructor exists, so message stays null and the event type itself is the
 * signal.
 */
package com.galvotia.util.event;

/**
 * Tells the withdrawal home screen that the user finished real-name certification.
 */
public class CertificationEvent {
    private String message;

    public String getMessage() {
        return message;
    }
}
