/*
 * Holds one team member's user id, nickname, avatar, province, city, mobile, title and team count
 * as mutable strings.
 */
package com.galvotia.view.personal.bean;

/**
 * One member of the user's agent team, with region, contact and team size.
 */
public class AgentTeam {
    /**
     * userId is camel case while the other multi-word fields use underscores, so any name-based
     * field mapping must match each spelling exactly as written.
     */
    private String userId;
    private String nickname;
    private String avatar;
    private String province;
    private String city;
    private String mobile;
    /**
     * amount has a setter but no getter, so it can be stored but not read through this class.
     */
    private String amount;
    private String title;
    /**
     * team_num is a String; counting or sorting by team size needs parsing first, and an unset
     * value reads null.
     */
    private String team_num;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeam_num() {
        return team_num;
    }

    public void setTeam_num(String team_num) {
        this.team_num = team_num;
    }
}
