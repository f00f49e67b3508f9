/*
 * Plain holder of an id, title, thumb image, price text and int type, all stored as given with no
 * validation.
 */
package com.galvotia.view.find.bean;

/**
 * 任务权限对应的商品。
 */
public class TaskAllow {
    private String id;
    /**
     * The price is kept as a string, so it must be parsed before any arithmetic and may be null if
     * never set.
     */
    private String pay_price;
    private String thumb;
    private String title;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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
