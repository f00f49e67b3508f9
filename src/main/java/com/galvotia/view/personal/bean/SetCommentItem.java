/*
 * Holds one sent comment with its text, its time and the SetCommentVideo it belongs to, which
 * stays null until setVideo runs.
 */
package com.galvotia.view.personal.bean;

/**
 * One comment sent by the user, with the video it is on.
 */
public class SetCommentItem {
    private String content;
    private String add_time;
    /**
     * Stored by reference, so a later change to the same SetCommentVideo shows through here.
     */
    private SetCommentVideo video;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public SetCommentVideo getVideo() {
        return video;
    }

    public void setVideo(SetCommentVideo video) {
        this.video = video;
    }
}
