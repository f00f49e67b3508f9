/*
 * Holds a live lottery draw's id and names as Strings and award_num, time and type as ints, each
 * with a plain getter and setter.
 */
package com.galvotia.view.find.bean;

/**
 * 直播抽奖。
 */
public class LiveLotteryDraw {
    /**
     * The int fields start at 0 until set, and the setters accept any int, including negatives;
     * nothing here checks type against a fixed set.
     */
    private int award_num;
    private String id;
    private String name;
    private int time;
    private int type;
    private String user_name;

    public int getAward_num() {
        return award_num;
    }

    public void setAward_num(int award_num) {
        this.award_num = award_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
