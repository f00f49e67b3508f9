/*
 * Holds the id, cover and name of the video a comment sits on, as Strings with getters and
 * setters; it is reached through SetCommentItem.getVideo.
 */
package com.galvotia.view.personal.bean;

/**
 * The video a sent comment is on.
 */
public class SetCommentVideo {
    private String videoId;
    private String cover;
    private String name;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
