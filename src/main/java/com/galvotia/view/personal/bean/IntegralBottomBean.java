/*
 * Holds one integral task row as plain state: setters fill it and getters hand the values out,
 * with no logic or validation between them.
 */
package com.galvotia.view.personal.bean;

/**
 * One integral task of the integral page (user info, follow), with its reward and state.
 */
public class IntegralBottomBean {
    private String id;
    private String type;
    /**
     * Reads 0 until setStatus runs, since int fields start at zero, so callers that test it see 0
     * for a task whose status was never set.
     */
    private int status;
    /**
     * The reward amount is kept as text, so it must be parsed before any arithmetic and is null if
     * never set.
     */
    private String integral;
    private String num;
    private String time;
    private int user_status;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }
}
