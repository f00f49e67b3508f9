/*
 * Holds one joined user's name, avatar, mobile, join time and type as Strings with getters and
 * setters and no other logic.
 */
package com.galvotia.view.personal.bean;

/**
 * One user who joined through a WeChat group extension.
 */
public class WechatGroupExtension {
    private String name;
    private String avatar;
    private String mobile;
    /**
     * created_at is text, so ordering by it goes character by character and only matches time
     * order when every value has the same format.
     */
    private String created_at;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
