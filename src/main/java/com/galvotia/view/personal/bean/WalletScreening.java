/*
 * Holds one filter as an int type, a title and a checked mark; checked starts false and type
 * starts at 0 until their setters run.
 */
package com.galvotia.view.personal.bean;

/**
 * One filter of the wallet records.
 */
public class WalletScreening {
    private int type;
    private String title;
    private boolean checked;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
