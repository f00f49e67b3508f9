/*
 * Holds one red envelope entry as three Strings with getters and setters; money is text, so adding
 * amounts needs parsing and a guard for null.
 */
package com.galvotia.view.personal.bean;

/**
 * One red envelope barrage in a live: who got how much.
 */
public class RedEnvelopesBarrage {
    private String nickname;
    private String avatar;
    private String money;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
