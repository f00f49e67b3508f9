/*
 * Mutable holder for one connected user, set and read field by field with no validation.
 */
package com.galvotia.view.personal.bean;

/**
 * One user connected (lian mai) to a live; kept as JSON in the channel attributes.
 */
public class LiveLianMai {
    private String avatar;
    /**
     * user_id is text, so matching users means string equality.
     */
    private String user_id;
    /**
     * connection_type is stored as text, so it is compared with equals, and a null value is kept
     * as is.
     */
    private String connection_type;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getConnection_type() {
        return connection_type;
    }

    public void setConnection_type(String connection_type) {
        this.connection_type = connection_type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
