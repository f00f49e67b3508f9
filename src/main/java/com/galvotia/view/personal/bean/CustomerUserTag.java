/*
 * A write-only tag record with setters and no getters; the int id reads 0 when never set, while
 * tag_name and type read null.
 */
package com.galvotia.view.personal.bean;

/**
 * One tag set on a customer, sent to the server as JSON.
 */
public class CustomerUserTag {
    private int id;
    private String tag_name;
    private String type;

    public void setId(int id) {
        this.id = id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
