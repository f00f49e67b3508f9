/*
 * Holds one media entry with its url, an int type, duration and time strings, a video_img value
 * and a boolean fill flag, all stored as given.
 */
package com.galvotia.view.find.bean;

/**
 * 任务里的音频、图片或视频项。
 */
public class TaskAudio {
    private String duration;
    private String time;
    private int type;
    /**
     * A boolean, so its getter uses the isX form rather than getX; it reads false until set.
     */
    private boolean uf_is_fill;
    private String url;
    private String video_img;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isUf_is_fill() {
        return uf_is_fill;
    }

    public void setUf_is_fill(boolean uf_is_fill) {
        this.uf_is_fill = uf_is_fill;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideo_img() {
        return video_img;
    }
}
