/*
 * One mutable holder reused for several parts of a gift purchase, so a given instance usually has
 * only the fields of its own part filled and the rest null.
 */
package com.galvotia.view.personal.bean;

/**
 * A nested part of a bought gift (activity, class, column owner, resell order, receiver or member).
 */
public class BuyGiftEntity {
    private String id;
    private String title;
    private String class_name;
    /**
     * Price kept as text, so it must be parsed before any arithmetic, and it reads null when never
     * set.
     */
    private String normal_price;
    private String resell_goods_id;
    private String nickname;
    private String mobile;
    /**
     * Nests another BuyGiftEntity, so a member can be read from inside another part; it is null
     * when absent and nothing limits how deep the chain goes, so each level needs a null check.
     */
    private BuyGiftEntity get_member;
    private String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getNormal_price() {
        return normal_price;
    }

    public void setNormal_price(String normal_price) {
        this.normal_price = normal_price;
    }

    public String getResell_goods_id() {
        return resell_goods_id;
    }

    public void setResell_goods_id(String resell_goods_id) {
        this.resell_goods_id = resell_goods_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public BuyGiftEntity getGet_member() {
        return get_member;
    }

    public void setGet_member(BuyGiftEntity get_member) {
        this.get_member = get_member;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
