/*
 * Holds the TextView itself rather than an id, so the receiver can update that exact button; both
 * values are fixed at construction.
 */
package com.galvotia.util.event;

import android.widget.TextView;

/**
 * Carries the id of a coupon to receive and the button that shows its state.
 */
public class MechanismCouponsReveiveEvent {
    private String id;
    private TextView button;

    public MechanismCouponsReveiveEvent(String id, TextView button) {
        this.id = id;
        this.button = button;
    }

    public String getId() {
        return id;
    }

    public TextView getButton() {
        return button;
    }
}
