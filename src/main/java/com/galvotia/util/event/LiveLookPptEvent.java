/*
 * Both values are fixed at construction; position is a plain int index into the picked list and is
 * not checked against any range.
 */
package com.galvotia.util.event;

/**
 * Carries the whiteboard page picked in the live PPT list.
 */
public class LiveLookPptEvent {
    private String message;
    private int position;

    public LiveLookPptEvent(String message, int position) {
        this.message = message;
        this.position = position;
    }

    public String getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }
}
