/*
 * Keeps the dynamic id together with a direct reference to its TextView, so the receiver can write
 * the new count straight into that view.
 */
package com.galvotia.util.event;

import android.widget.TextView;

/**
 * Carries the id of a dynamic to like and the text view that shows its likes.
 */
public class MechanismZanEvent {
    private String id;
    private TextView textView;

    public MechanismZanEvent(String id, TextView textView) {
        this.id = id;
        this.textView = textView;
    }

    public String getId() {
        return id;
    }

    public TextView getTextView() {
        return textView;
    }
}
