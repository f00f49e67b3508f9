/*
 * Describes one visit as strings: the visitor's uid, request time, type, member nickname and
 * avatar, and a title.
 */
package com.galvotia.view.personal.bean;

/**
 * One visit to an agent's page: who visited, when and what was viewed.
 */
public class AgentVisitorRecord {
    private String uid;
    /**
     * id has only a setter and title only a getter, so id cannot be read back, and title can only
     * be filled reflectively, staying null otherwise.
     */
    private String id;
    private String requested_at;
    /**
     * type is a String, so callers compare it as text.
     */
    private String type;
    private String member_nickname;
    private String member_avatar;
    private String title;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRequested_at() {
        return requested_at;
    }

    public void setRequested_at(String requested_at) {
        this.requested_at = requested_at;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getTitle() {
        return title;
    }
}
