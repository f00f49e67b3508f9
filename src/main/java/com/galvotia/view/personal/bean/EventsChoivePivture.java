/*
 * One picture slot holding a url and an int type; type reads 0 and url reads null until their
 * setters run.
 */
package com.galvotia.view.personal.bean;

/**
 * One picture slot of an event evaluation: its url and type.
 */
public class EventsChoivePivture {
    private String url;
    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
