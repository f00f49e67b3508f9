/*
 * A value object whose message is fixed at construction; the code is a String, so "3" travels as
 * text.
 */
package com.galvotia.util.event;

/**
 * Tells the withdrawal home screen that a bank card was added; message "3" means its branch was completed.
 */
public class WeAddBankEvent {
    private String message;

    public WeAddBankEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
