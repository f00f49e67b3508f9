/*
 * Keeps the caller's list reference rather than a copy, and a row index with no range check, so a
 * negative or stale pos reaches the receiver unchanged.
 */
package com.galvotia.util.event;

import com.galvotia.view.find.bean.TaskCommentNew;

import java.util.List;

/**
 * Carries the newly submitted task comment and the row position to the job record screen.
 */
public class CommentSubmissionEvent2 {
    private List<TaskCommentNew> data;
    private int pos;

    public CommentSubmissionEvent2(List<TaskCommentNew> data, int pos) {
        this.data = data;
        this.pos = pos;
    }

    public List<TaskCommentNew> getData() {
        return data;
    }

    public int getPos() {
        return pos;
    }
}
