/*
 * Holds an anchor's profile fields, counters and seven lists of AnchorListInfo in one mutable
 * object. Fields declared int read 0 when never set, while strings and lists read null, so callers
 * must check a list before iterating it. Several fields have setters but no getters.
 */
package com.galvotia.view.personal.bean;

import java.util.List;

/**
 * An anchor's home page: the profile, counts and the lists of lives, activities, columns, meetings, goods and appointments.
 */
public class AnchorHomePage {
    /**
     * id and uid are Strings while user_id and anchor_id are ints, so comparing ids across them
     * needs a conversion.
     */
    private String id;
    private String uid;
    private String sign;
    private String nickname;
    /**
     * like_num, mood_num and follow_num are ints, so an unset count and a real count of 0 look the
     * same.
     */
    private int like_num;
    private int mood_num;
    private int follow_num;
    private String avatar;
    /**
     * mobile, user_id, status and title have setters but no getters, so they can be stored but
     * never read back through this class.
     */
    private String mobile;
    private String live_id;
    private int user_id;
    private int status;
    private String title;
    private int anchor_id;
    /**
     * All seven lists use the same AnchorListInfo type. Each getter returns the stored list
     * itself, so changes made through it show up in this object.
     */
    private List<AnchorListInfo> now_live;
    private List<AnchorListInfo> live;
    private List<AnchorListInfo> activity;
    private List<AnchorListInfo> lanmu;
    private List<AnchorListInfo> meet;
    private List<AnchorListInfo> good;
    private List<AnchorListInfo> appoint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getMood_num() {
        return mood_num;
    }

    public void setMood_num(int mood_num) {
        this.mood_num = mood_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Only a setter exists for mobile.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(int anchor_id) {
        this.anchor_id = anchor_id;
    }

    /**
     * Returns null when no now_live list was set, the same as every list getter below.
     */
    public List<AnchorListInfo> getNow_live() {
        return now_live;
    }

    public void setNow_live(List<AnchorListInfo> now_live) {
        this.now_live = now_live;
    }

    public List<AnchorListInfo> getLive() {
        return live;
    }

    public void setLive(List<AnchorListInfo> live) {
        this.live = live;
    }

    public List<AnchorListInfo> getActivity() {
        return activity;
    }

    public void setActivity(List<AnchorListInfo> activity) {
        this.activity = activity;
    }

    public List<AnchorListInfo> getLanmu() {
        return lanmu;
    }

    public void setLanmu(List<AnchorListInfo> lanmu) {
        this.lanmu = lanmu;
    }

    public List<AnchorListInfo> getMeet() {
        return meet;
    }

    public void setMeet(List<AnchorListInfo> meet) {
        this.meet = meet;
    }

    public List<AnchorListInfo> getGood() {
        return good;
    }

    public void setGood(List<AnchorListInfo> good) {
        this.good = good;
    }

    public List<AnchorListInfo> getAppoint() {
        return appoint;
    }

    /**
     * setAppoint stores the given list reference as it is, like the other list setters.
     */
    public void setAppoint(List<AnchorListInfo> appoint) {
        this.appoint = appoint;
    }
}
