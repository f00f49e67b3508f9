/*
 * Pairs a title with an int icon value through plain accessors.
 */
package com.galvotia.view.find.bean;

/**
 * 机构 SVIP 权益项。
 */
public class MechanismVipBean {
    /**
     * An int here, so an unset icon reads as 0.
     */
    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
