/*
 * Holds one won prize as mutable state; its getters and setters pass each value through unchanged.
 */
package com.galvotia.view.personal.bean;

/**
 * One prize the user won in a live lottery.
 */
public class LiveLotteryMyPrize {
    private String id;
    /**
     * is_award and is_expire are ints that read 0 until set, so an unset prize looks the same as
     * one whose flags were set to 0.
     */
    private int is_award;
    private int is_expire;
    private String name;
    /**
     * type is an int here, while key and about_id are text, and nothing in this class links them.
     */
    private int type;
    private String key;
    private String about_id;
    /**
     * end_time is a string with no format enforced, so expiry tests need parsing first.
     */
    private String end_time;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_award() {
        return is_award;
    }

    public void setIs_award(int is_award) {
        this.is_award = is_award;
    }

    public int getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(int is_expire) {
        this.is_expire = is_expire;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAbout_id() {
        return about_id;
    }

    public void setAbout_id(String about_id) {
        this.about_id = about_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
