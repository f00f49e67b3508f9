/*
 * An immutable holder whose message is set in the constructor and read through getMessage.
 */
package com.galvotia.util.event;

/**
 * Posted after a recharge or a withdrawal, so the wallet screens reload.
 */
public class MyWalletEvent {
    private String message;

    public MyWalletEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
