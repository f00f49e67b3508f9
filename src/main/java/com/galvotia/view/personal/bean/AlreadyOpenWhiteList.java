/*
 * Holds one listed user's nickname, avatar and mobile as mutable strings, each null until set;
 * nothing here checks the mobile's format.
 */
package com.galvotia.view.personal.bean;

/**
 * One user already put on the white list.
 */
public class AlreadyOpenWhiteList {
    private String nickname;
    private String avatar;
    private String mobile;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
