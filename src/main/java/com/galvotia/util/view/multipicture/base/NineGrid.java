/*
 * Holds one nine-grid entry as plain fields with getters and setters. NineGridTestLayout1 reads
 * image and type, while videoUrl and time are just stored and returned.
 */
package com.galvotia.util.view.multipicture.base;

import java.io.Serializable;

/**
 * 九宫格里的一项：type 0 is a picture at image; type 1 a video, with image its cover frame,
 * videoUrl the playable address and time its length. Serializable so a list can be passed to
 * ImagePreviewActivity1.
 */
public class NineGrid implements Serializable {

    private String image;
    /**
     * Defaults to 0, so an item whose type is never set is shown as a picture.
     */
    private int type;
    private String videoUrl;
    private String time;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
