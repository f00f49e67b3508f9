/*
 * Stores one linked agent's id, contact details, avatar, junior_uid and agent_name as plain
 * mutable strings, each null until set.
 */
package com.galvotia.view.personal.bean;

/**
 * One superior or subordinate agent of the current user, with the agent level name.
 */
public class AgentSuperiorSubordinate {
    /**
     * id and junior_uid are separate fields, and nothing here ties one to the other.
     */
    private String id;
    private String nickname;
    private String mobile;
    private String avatar;
    private String junior_uid;
    /**
     * agent_name has a getter and setter like the rest and is stored exactly as given.
     */
    private String agent_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getJunior_uid() {
        return junior_uid;
    }

    public void setJunior_uid(String junior_uid) {
        this.junior_uid = junior_uid;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }
}
