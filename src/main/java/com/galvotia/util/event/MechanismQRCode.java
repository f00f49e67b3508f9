/*
 * Only the implicit constructor exists, so message stays null.
 */
package com.galvotia.util.event;

/**
 * Asks the mechanism home page to show the follow dialog.
 */
public class MechanismQRCode {
    private String message;

    public String getMessage() {
        return message;
    }
}
