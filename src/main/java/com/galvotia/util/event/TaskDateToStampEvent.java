/*
 * Both values are strings fixed at construction; the stamp is text rather than a long, so the
 * receiver must parse it.
 */
package com.galvotia.util.event;

/**
 * Carries the day picked in the homework calendar: its date and its time stamp.
 */
public class TaskDateToStampEvent {
    private String message;
    private String time;

    public TaskDateToStampEvent(String message, String time) {
        this.message = message;
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
