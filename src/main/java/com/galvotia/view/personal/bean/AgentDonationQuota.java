/*
 * Holds one quota's activity id, title and counts as mutable strings, each with a getter and a
 * setter.
 */
package com.galvotia.view.personal.bean;

/**
 * One donation quota of an agent: the activity, its title and the total, used and remaining counts.
 */
public class AgentDonationQuota {
    /**
     * num, total and surplus_num are all Strings, so any comparison or sum needs parsing first;
     * nothing here checks that they agree with each other.
     */
    private String num;
    private String title;
    private String total;
    private String surplus_num;
    /**
     * activity_id is also text, so it compares as a string rather than a number.
     */
    private String activity_id;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSurplus_num() {
        return surplus_num;
    }

    public void setSurplus_num(String surplus_num) {
        this.surplus_num = surplus_num;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
}
