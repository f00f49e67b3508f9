/*
 * The message is set once at construction and read back through getMessage; the class has no
 * setter.
 */
package com.galvotia.util.event;

/**
 * Posted after a coupon was received or paid for, so the coupon list reloads.
 */
public class CouponEvent {
    private String message;

    public CouponEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
