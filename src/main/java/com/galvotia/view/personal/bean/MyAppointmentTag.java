/*
 * Mutable pair of a tab title and an int flag, set and read directly.
 */
package com.galvotia.view.personal.bean;

/**
 * One tab of my appointments (expert or not).
 */
public class MyAppointmentTag {
    private String title;
    /**
     * is_expert reads 0 until setIs_expert runs.
     */
    private int is_expert;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_expert() {
        return is_expert;
    }

    public void setIs_expert(int is_expert) {
        this.is_expert = is_expert;
    }
}
