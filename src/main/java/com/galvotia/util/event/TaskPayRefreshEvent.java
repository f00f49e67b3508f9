/*
 * Only the implicit constructor exists, so message is always null.
 */
package com.galvotia.util.event;

/**
 * Tells the task screens that a task was paid for.
 */
public class TaskPayRefreshEvent {
    private String message;

    public String getMessage() {
        return message;
    }
}
