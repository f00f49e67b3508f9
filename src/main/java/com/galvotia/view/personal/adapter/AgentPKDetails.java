/*
 * Holds one ranking row's avatar, mobile, nickname and num as read-only strings; with no setters,
 * the fields can only be filled reflectively and otherwise read as null.
 */
package com.galvotia.view.personal.adapter;

/**
 * One row of an agent PK ranking: the agent and the number of sales made.
 */
public class AgentPKDetails {
    private String avatar;
    private String mobile;
    private String nickname;
    private String num;

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNum() {
        return num;
    }
}
