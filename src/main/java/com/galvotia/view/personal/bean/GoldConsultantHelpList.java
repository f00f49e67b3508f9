/*
 * One help-list customer with a getter and setter for almost every field and no logic or
 * constructor, so each String field is null and each int or boolean field is 0 or false until set.
 * Values such as reward_ratio, day and record are kept as text, which leaves parsing to callers.
 */
package com.galvotia.view.personal.bean;

/**
 * One customer in a gold consultant's help list, with the helper, agent and help period.
 */
public class GoldConsultantHelpList {
    /**
     * id and uid are separate text fields, so setting one never fills the other.
     */
    private String id;
    private String uid;
    private String mobile;
    private String nickname;
    private String avatar;
    private String user_tag;
    /**
     * Ratio held as text, so it must be parsed before any calculation, and it reads null when
     * unset.
     */
    private String reward_ratio;
    /**
     * The agent_* and helper_* fields describe two different people; each group has its own
     * fields, filled independently.
     */
    private String agent_id;
    private String agent_mobile;
    private String agent_nickname;
    private String helper_mobile;
    private String helper_nickname;
    private String helper_avatar;
    /**
     * camelCase name, unlike the snake_case fields around it, so any name-based mapping must use
     * this exact spelling, as it must for endTime.
     */
    private String startTime;
    private String endTime;
    /**
     * Primitive int, unlike the String status of GoldConsultantHelpListType, so comparing the two
     * needs a conversion, such as Integer.parseInt on the tab's value.
     */
    private int status;
    private String day;
    /**
     * Has a setter but no getter, so code can store a value here but cannot read it back through
     * this class.
     */
    private String expire_day;
    private String record;
    private String created_at;
    /**
     * An int flag rather than a boolean, 0 until set, so it is tested by comparing numbers instead
     * of by a boolean check.
     */
    private int is_helper;
    /**
     * Primitive boolean, false on a new instance until setShow(true) is called.
     */
    private boolean show;
    /**
     * Selection flag, also false by default and independent of show, so one can be true while the
     * other is false.
     */
    private boolean checked;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_tag() {
        return user_tag;
    }

    public void setUser_tag(String user_tag) {
        this.user_tag = user_tag;
    }

    public String getReward_ratio() {
        return reward_ratio;
    }

    public void setReward_ratio(String reward_ratio) {
        this.reward_ratio = reward_ratio;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getAgent_mobile() {
        return agent_mobile;
    }

    public void setAgent_mobile(String agent_mobile) {
        this.agent_mobile = agent_mobile;
    }

    public String getAgent_nickname() {
        return agent_nickname;
    }

    public void setAgent_nickname(String agent_nickname) {
        this.agent_nickname = agent_nickname;
    }

    public String getHelper_mobile() {
        return helper_mobile;
    }

    public void setHelper_mobile(String helper_mobile) {
        this.helper_mobile = helper_mobile;
    }

    public String getHelper_nickname() {
        return helper_nickname;
    }

    public void setHelper_nickname(String helper_nickname) {
        this.helper_nickname = helper_nickname;
    }

    public String getHelper_avatar() {
        return helper_avatar;
    }

    public void setHelper_avatar(String helper_avatar) {
        this.helper_avatar = helper_avatar;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setExpire_day(String expire_day) {
        this.expire_day = expire_day;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getIs_helper() {
        return is_helper;
    }

    public void setIs_helper(int is_helper) {
        this.is_helper = is_helper;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
