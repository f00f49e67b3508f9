/*
 * Mutable holder for one reward entry, set and read field by field.
 */
package com.galvotia.view.personal.bean;

/**
 * One reward given in the current live.
 */
public class LiveThisFieldReward {
    /**
     * recipient_price is text, so a total over many rewards must parse each value first, and a
     * null entry would fail parsing.
     */
    private String recipient_price;
    private String nickname;
    private String avatar;

    public String getRecipient_price() {
        return recipient_price;
    }

    public void setRecipient_price(String recipient_price) {
        this.recipient_price = recipient_price;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
