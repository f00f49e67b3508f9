/*
 * Carries one banner's display text, two cover values, a linked good and a reduce_price. It has
 * plain accessors and no logic that chooses between fields.
 */
package com.galvotia.view.find.bean;

/**
 * 线上专栏轮播图。
 */
public class OnlineBanner {
    private String cover;
    /**
     * cover and cover_default are independent; this class never falls back from one to the other,
     * so callers handle a null cover themselves.
     */
    private String cover_default;
    private String desc;
    /**
     * good_id and good_type are strings that travel together; nothing here checks that both are
     * set.
     */
    private String good_id;
    private String good_type;
    private String id;
    private String reduce_price;
    private String title;
    /**
     * type is an int, unlike good_type, so an unset type reads as 0.
     */
    private int type;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover_default() {
        return cover_default;
    }

    public void setCover_default(String cover_default) {
        this.cover_default = cover_default;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_type() {
        return good_type;
    }

    public void setGood_type(String good_type) {
        this.good_type = good_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReduce_price() {
        return reduce_price;
    }

    public void setReduce_price(String reduce_price) {
        this.reduce_price = reduce_price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
