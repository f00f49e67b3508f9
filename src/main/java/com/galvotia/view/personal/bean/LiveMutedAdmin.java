/*
 * Mutable holder for one listed user of a live, set and read field by field.
 */
package com.galvotia.view.personal.bean;

/**
 * One muted user or administrator of a live.
 */
public class LiveMutedAdmin {
    /**
     * id is text, so finding this user in a list means equals on the string.
     */
    private String id;
    private String nickname;
    private String avatar;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
