/*
 * Carries one comment on a task submission: its text, image and audio, plus a from_* group and a
 * to_* group that mirror each other. Each group holds a uid, nickname, task-admin value and
 * teacher title. task_submit_id ties the comment to a submission by id string only; no object
 * reference is held.
 */
package com.galvotia.view.find.bean;

import java.util.List;

/**
 * 任务评论（新版）。
 */
public class TaskCommentNew {
    /**
     * A single audio string kept next to audioList; setting either one leaves the other unchanged,
     * so the two can disagree.
     */
    private String audio;
    private List<TaskAudio> audioList;
    private String author_id;
    private String content;
    private String from_nickname;
    /**
     * from_task_admin and to_task_admin are strings, not booleans, so tests on them must compare
     * text with equals and handle null.
     */
    private String from_task_admin;
    private String from_teacher_title;
    private String from_uid;
    private String id;
    private String image;
    /**
     * An int that reads 0 until set; no set of values is enforced.
     */
    private int open_and_close;
    private String task_submit_id;
    private String to_nickname;
    private String to_task_admin;
    private String to_teacher_title;
    /**
     * Setting a from_* field never touches its to_* twin; each of these fields is stored
     * independently.
     */
    private String to_uid;

    public void setAudio(String audio) {
        this.audio = audio;
    }

    /**
     * Returns the stored list itself rather than a copy; changes through it alter this comment,
     * and it is null until setAudioList is called.
     */
    public List<TaskAudio> getAudioList() {
        return audioList;
    }

    public void setAudioList(List<TaskAudio> audioList) {
        this.audioList = audioList;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public void setFrom_nickname(String from_nickname) {
        this.from_nickname = from_nickname;
    }

    public String getFrom_task_admin() {
        return from_task_admin;
    }

    public void setFrom_task_admin(String from_task_admin) {
        this.from_task_admin = from_task_admin;
    }

    public String getFrom_teacher_title() {
        return from_teacher_title;
    }

    public void setFrom_teacher_title(String from_teacher_title) {
        this.from_teacher_title = from_teacher_title;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getOpen_and_close() {
        return open_and_close;
    }

    public void setOpen_and_close(int open_and_close) {
        this.open_and_close = open_and_close;
    }

    public String getTask_submit_id() {
        return task_submit_id;
    }

    public void setTask_submit_id(String task_submit_id) {
        this.task_submit_id = task_submit_id;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    public String getTo_task_admin() {
        return to_task_admin;
    }

    public void setTo_task_admin(String to_task_admin) {
        this.to_task_admin = to_task_admin;
    }

    public String getTo_teacher_title() {
        return to_teacher_title;
    }

    public void setTo_teacher_title(String to_teacher_title) {
        this.to_teacher_title = to_teacher_title;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }
}
