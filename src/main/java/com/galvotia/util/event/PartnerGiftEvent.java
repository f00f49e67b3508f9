/*
 * The message is set once in the constructor and read back unchanged through getMessage.
 */
package com.galvotia.util.event;

/**
 * Posted after a partner gift ticket was paid, so the free ticket counts reload.
 */
public class PartnerGiftEvent {
    private String message;

    public PartnerGiftEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
