/*
 * Both strings are stored exactly as given, including null; the class attaches no meaning to
 * submit_type beyond holding it.
 */
package com.galvotia.util.event;

/**
 * Tells the task screens that a task was submitted; submit_type "update" means an edit.
 */
public class TaskRefreshEvent {
    private String message;
    private String submit_type;

    public TaskRefreshEvent(String message, String submit_type) {
        this.message = message;
        this.submit_type = submit_type;
    }

    public String getMessage() {
        return message;
    }

    public String getSubmit_type() {
        return submit_type;
    }
}
