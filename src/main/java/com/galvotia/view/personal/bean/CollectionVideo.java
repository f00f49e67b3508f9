/*
 * One read-only collection entry; with no setters, its fields stay null unless filled outside
 * these methods.
 */
package com.galvotia.view.personal.bean;

/**
 * One video in the user's collection.
 */
public class CollectionVideo {
    private String title;
    private String name;
    private String cover;
    /**
     * Duration is text, so any conversion to a time format is left to the caller.
     */
    private String duration;
    private String video_id;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getDuration() {
        return duration;
    }

    public String getVideo_id() {
        return video_id;
    }
}
