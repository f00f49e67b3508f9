/*
 * Wraps one int code taken as given; values other than 1 or 2 are neither rejected nor mapped.
 */
package com.galvotia.util.event;

/**
 * Carries the action picked in the discount details dialog: 1 select all, 2 pay.
 */
public class ShoppingMoneyDetailedMoreEvent {
    private int type;

    public ShoppingMoneyDetailedMoreEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
