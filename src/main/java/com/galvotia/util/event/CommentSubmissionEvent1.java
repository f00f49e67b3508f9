/*
 * The constructor stores the caller's list reference as it is, not a copy, so later changes to
 * that list show through getData; the position is stored beside it.
 */
package com.galvotia.util.event;

import com.galvotia.view.find.bean.TaskCommentNew;

import java.util.List;

/**
 * Carries the newly submitted task comment to the all-comments screen.
 */
public class CommentSubmissionEvent1 {
    private List<TaskCommentNew> data;
    private int pos;

    public CommentSubmissionEvent1(List<TaskCommentNew> data, int pos) {
        this.data = data;
        this.pos = pos;
    }

    public List<TaskCommentNew> getData() {
        return data;
    }
}
