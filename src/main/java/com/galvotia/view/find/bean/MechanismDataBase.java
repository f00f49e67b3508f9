/*
 * Describes one library file with ten string fields covering price, size, access flags and
 * ownership. Only plain getters and setters exist, and no value is parsed.
 */
package com.galvotia.view.find.bean;

/**
 * 机构资料库文件。
 */
public class MechanismDataBase {
    private String id;
    private String identity;
    /**
     * is_vip and mechanism_power are strings, so any access check built on them compares text and
     * must allow for null before the setters run.
     */
    private String is_vip;
    private String link;
    private String mechanism_power;
    private String num;
    /**
     * Price is text with no format check; callers that compute with it must parse it themselves.
     */
    private String price;
    private String size;
    private String title;
    private String uid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMechanism_power(String mechanism_power) {
        this.mechanism_power = mechanism_power;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
