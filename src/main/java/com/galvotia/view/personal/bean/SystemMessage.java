/*
 * Holds one system message's title, creation time and id as Strings, with getters only and no
 * setters.
 */
package com.galvotia.view.personal.bean;

/**
 * One system message.
 */
public class SystemMessage {
    private String title;
    private String create_time;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }
}
