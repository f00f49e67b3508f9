/*
 * Carries one user evaluation of an appointment: the user's nickname, portrait, title, content and
 * score, the reply_content, the creation time, and ids for the appointment, topic and user. Every
 * field is a String with no checks, so blanks and nulls pass through unchanged.
 */
package com.galvotia.view.find.bean;

/**
 * 预约的用户评价及机构回复。
 */
public class AppointEvaluate {
    private String appoint_id;
    private String content;
    /**
     * Raw string; parse it before sorting or comparing evaluations by time.
     */
    private String created_at;
    private String id;
    private String loggor_id;
    private String nick_name;
    private String portrait;
    /**
     * Stored apart from content, so the evaluation text and the reply are set and read
     * independently.
     */
    private String reply_content;
    /**
     * A String, not a number; parse before comparing, because as text "10" sorts before "9".
     */
    private String score;
    private String title;
    private String topic_id;
    private String user_id;

    public void setAppoint_id(String appoint_id) {
        this.appoint_id = appoint_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoggor_id(String loggor_id) {
        this.loggor_id = loggor_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
