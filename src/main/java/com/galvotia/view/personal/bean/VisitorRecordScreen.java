/*
 * Holds one filter choice as an id and a display name, both Strings with getters and setters and
 * no other logic.
 */
package com.galvotia.view.personal.bean;

/**
 * One time filter of the agent visitor record.
 */
public class VisitorRecordScreen {
    private String id;
    private String name;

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
}
