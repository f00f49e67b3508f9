/*
 * A value object whose message is fixed when it is built; the code travels as a String, so "5" is
 * text and not a number.
 */
package com.galvotia.util.event;

/**
 * Tells the withdrawal screen to reload its bank card list; message "5" means the card details were completed.
 */
public class BankCardEvent {
    private String message;

    public BankCardEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
