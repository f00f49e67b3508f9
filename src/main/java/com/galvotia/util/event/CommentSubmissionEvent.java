/*
 * Mutable holder pairing a list of TaskCommentNew entries with an int position and an int
 * is_my_task_type value. The constructor sets all three, and each has a plain getter and setter
 * with no validation.
 */
package com.galvotia.util.event;

import com.galvotia.view.find.bean.TaskCommentNew;

import java.util.List;

public class CommentSubmissionEvent {
    /**
     * The list reference is kept as passed, so later changes made through the sender's reference
     * show through getData.
     */
    private List<TaskCommentNew> data;
    private int pos;
    private int is_my_task_type;

    public CommentSubmissionEvent(List<TaskCommentNew> data, int pos, int is_my_task_type) {
        this.data = data;
        this.pos = pos;
        this.is_my_task_type = is_my_task_type;
    }

    public int getIs_my_task_type() {
        return is_my_task_type;
    }

    public void setIs_my_task_type(int is_my_task_type) {
        this.is_my_task_type = is_my_task_type;
    }

    public List<TaskCommentNew> getData() {
        return data;
    }

    public void setData(List<TaskCommentNew> data) {
        this.data = data;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
