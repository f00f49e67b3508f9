/*
 * Holds one event home list item: a thumb image and title for display, plus uid and mechanism_id
 * strings that identify it, all set and read unchanged.
 */
package com.galvotia.view.find.bean;

/**
 * 活动主页列表项。
 */
public class EventHomeList {
    private String mechanism_id;
    private String thumb;
    private String title;
    private String uid;

    public void setMechanism_id(String mechanism_id) {
        this.mechanism_id = mechanism_id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
