/*
 * The constructor stores the message in a private field that has no accessor, so receivers react
 * to the event type alone.
 */
package com.galvotia.util.event;

/**
 * Posted when a column package purchase succeeded.
 */
public class ColumnPackState {
    private String message;

    public ColumnPackState(String message) {
        this.message = message;
    }
}
