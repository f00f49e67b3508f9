/*
 * Wraps a single int taken as given; values other than 0, 1 or 2 are not rejected.
 */
package com.galvotia.util.event;

/**
 * Tells the address list that an address was added (0), edited (1) or deleted (2).
 */
public class ShoppingAddressEvent {
    private int type;

    public ShoppingAddressEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
