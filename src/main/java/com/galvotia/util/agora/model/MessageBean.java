/*
 * Carries one chat line. The constructor fixes the sender name, the text and whether the line is
 * the user's own, while the avatar, the roles and the user id are set later through setters.
 */
package com.galvotia.util.agora.model;

/**
 * One chat message of a live room: the sender's name (account), the text, whether this user sent it,
 * and the sender's avatar, id and roles.
 */
public class MessageBean {
    private String account;
    private String message;
    private boolean beSelf;
    private String avatar;
    /**
     * 1 marks the host, and MessageAdapter tests for exactly 1; it stays 0 until set.
     */
    private int is_anchor;
    private int is_admin;
    /**
     * Null until setUser_id is called.
     */
    private String user_id;

    public MessageBean(String account, String message, boolean beSelf) {
        this.account = account;
        this.message = message;
        this.beSelf = beSelf;
    }

    public String getAccount() {
        return account;
    }

    public String getMessage() {
        return message;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
