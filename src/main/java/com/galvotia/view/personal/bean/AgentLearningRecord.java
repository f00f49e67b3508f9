/*
 * Carries one learning entry's video, teacher and update time as strings.
 */
package com.galvotia.view.personal.bean;

/**
 * One learning record of an agent's customer: the video watched, its teacher and the time of the last update.
 */
public class AgentLearningRecord {
    /**
     * uid, video_id and teacher_id have setters but no getters, so they can be written but not
     * read through this class.
     */
    private String uid;
    /**
     * update_time is kept as the given text; formatting it or ordering records by it requires
     * parsing.
     */
    private String update_time;
    private String video_id;
    private String video_name;
    private String teacher_id;
    private String teacher_nickname;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_nickname() {
        return teacher_nickname;
    }

    public void setTeacher_nickname(String teacher_nickname) {
        this.teacher_nickname = teacher_nickname;
    }
}
