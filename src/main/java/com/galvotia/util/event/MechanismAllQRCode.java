/*
 * Only the implicit constructor exists, so message is always null.
 */
package com.galvotia.util.event;

/**
 * Asks the all-applications screen to show the follow dialog.
 */
public class MechanismAllQRCode {
    private String message;

    public String getMessage() {
        return message;
    }
}
