/*
 * Carries one promotion record: who it concerns (avatar, nickname), an id, an activity_type and
 * four price strings, all behind plain getters and setters.
 */
package com.galvotia.view.find.bean;

/**
 * 推广分润信息。
 */
public class PromotionalShareInfo {
    /**
     * activity_type is text, so branching on it means string comparison and must allow for null
     * before setActivity_type runs.
     */
    private String activity_type;
    private String avatar;
    /**
     * first_price, get_price, price and share_price are separate strings; nothing here computes
     * one from the others, so any sum or split is done by callers after parsing.
     */
    private String first_price;
    private String get_price;
    private String id;
    private String nickname;
    private String price;
    private String share_price;

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFirst_price() {
        return first_price;
    }

    public void setFirst_price(String first_price) {
        this.first_price = first_price;
    }

    public String getGet_price() {
        return get_price;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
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

    public String getShare_price() {
        return share_price;
    }

    public void setShare_price(String share_price) {
        this.share_price = share_price;
    }
}
