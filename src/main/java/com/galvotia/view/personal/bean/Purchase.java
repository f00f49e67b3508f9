/*
 * Holds one bought video record. Most fields have only a setter, while video_id, title and the
 * author's UserInfoEntity can also be read back.
 */
package com.galvotia.view.personal.bean;

import com.galvotia.view.find.bean.UserInfoEntity;

/**
 * One video bought by the user, with its author.
 */
public class Purchase {
    /**
     * Every field but user is a String, including price and create_time, so no number or date
     * checks happen here.
     */
    private String order_sn;
    private String uid;
    private String video_id;
    private String author_id;
    private String title;
    private String cover;
    private String price;
    private String status;
    private String reward_type;
    private String create_time;
    /**
     * user holds a nested UserInfoEntity from the find package; it is null until setUser runs, and
     * setUser stores the given reference, not a copy.
     */
    private UserInfoEntity user;

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public UserInfoEntity getUser() {
        return user;
    }

    public void setUser(UserInfoEntity user) {
        this.user = user;
    }
}
