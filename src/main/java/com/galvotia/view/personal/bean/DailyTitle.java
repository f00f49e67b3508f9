/*
 * Mutable tab title; type is a primitive int, so it is 0 until setType runs, while title starts as
 * null.
 */
package com.galvotia.view.personal.bean;

/**
 * One tab title of the daily heart language editor.
 */
public class DailyTitle {
    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
