/*
 * Holds a user's avatar, id, mobile, nickname and uid as plain strings. The accessors neither
 * check nor convert, so null or empty values pass straight through to readers.
 */
package com.galvotia.view.find.bean;

/**
 * 用户信息。
 */
public class UserInfoEntity {
    private String avatar;
    private String id;
    private String mobile;
    private String nickname;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
