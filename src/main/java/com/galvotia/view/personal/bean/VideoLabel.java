/*
 * Holds one video's data plus two view states, checked and show, that sit in the same object as
 * the video fields.
 */
package com.galvotia.view.personal.bean;

/**
 * One video of a label list, with its check and show states.
 */
public class VideoLabel {
    /**
     * checked and show start false and change only through their setters, so a fresh object is
     * unchecked and has show false.
     */
    private boolean checked;
    private boolean show;
    /**
     * video_id and id are two separate String fields, and setting one leaves the other as it was.
     */
    private String video_id;
    private String id;
    private String name;
    private String cover;
    private String channel_name;
    private String channel_second_name;
    /**
     * payment and duration are Strings, so summing durations or comparing payments needs parsing
     * first, plus a guard for null when they were never set.
     */
    private String payment;
    private String duration;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChannel_second_name(String channel_second_name) {
        this.channel_second_name = channel_second_name;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
