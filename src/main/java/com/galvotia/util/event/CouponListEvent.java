/*
 * The message passed in is kept without an accessor, so only the event type carries meaning.
 */
package com.galvotia.util.event;

/**
 * Posted after a coupon was transferred, so the coupon list reloads.
 */
public class CouponListEvent {
    private String message;

    public CouponListEvent(String message) {
        this.message = message;
    }
}
