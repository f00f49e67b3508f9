/*
 * Carries a video purchase's cover, nickname, price, title, type and video_id, all as strings.
 * Because it implements Serializable and every field is a String, an instance can be written whole
 * with default Java serialization, for example as an Intent extra.
 */
package com.galvotia.view.find.bean;

import java.io.Serializable;

/**
 * 视频购买信息。
 */
public class VideoPays implements Serializable {
    private String cover;
    private String nickname;
    /**
     * Price is text, so it must be parsed before any arithmetic; a non-numeric value fails only
     * when it is parsed.
     */
    private String price;
    private String title;
    private String type;
    private String video_id;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
