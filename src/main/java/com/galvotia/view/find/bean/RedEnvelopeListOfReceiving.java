/*
 * Holds one claim entry with avatar, nickname, price, uid and an is_self flag through plain
 * accessors.
 */
package com.galvotia.view.find.bean;

/**
 * 直播红包的领取记录。
 */
public class RedEnvelopeListOfReceiving {
    private String avatar;
    /**
     * is_self is an int, not a boolean, so it reads 0 when unset and callers test it by value.
     */
    private int is_self;
    private String nickname;
    /**
     * price is text and is never parsed here.
     */
    private String price;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_self() {
        return is_self;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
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

    public void setUid(String uid) {
        this.uid = uid;
    }
}
