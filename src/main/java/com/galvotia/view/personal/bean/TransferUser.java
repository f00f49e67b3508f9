/*
 * Holds five fields that can only be written through setters; none has a getter, so reading them
 * back takes reflection.
 */
package com.galvotia.view.personal.bean;

/**
 * One customer handed over to a helper, sent to the server as JSON.
 */
public class TransferUser {
    private int uid;
    private String user_name;
    private int admin_id;
    /**
     * reward_ratio is an int, so it cannot hold a fraction; uid and admin_id are ints too, while
     * user_name and record are Strings.
     */
    private int reward_ratio;
    private String record;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setAdmin_id(int admin_id) {
        this.admin_id = admin_id;
    }

    public void setReward_ratio(int reward_ratio) {
        this.reward_ratio = reward_ratio;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
