/*
 * Carries one winner's avatar, name, nickname and type through plain getters and setters, with no
 * checks or derived values.
 */
package com.galvotia.view.find.bean;

/**
 * 直播抽奖的中奖记录。
 */
public class LiveLotteryWinning {
    private String avatar;
    private String name;
    private String nickname;
    /**
     * An int, so an unset type reads as 0, the same as an explicit 0.
     */
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
