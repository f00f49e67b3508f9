/*
 * Holds a promoted goods entry with cover, title, price and type as Strings and width and height
 * as ints, all assigned through setters.
 */
package com.galvotia.view.find.bean;

/**
 * 购买成功页推荐的推广商品。
 */
public class ExtensionPurchase {
    private String cover;
    private String goods_id;
    /**
     * height and width are primitive ints, so each holds 0 until its setter is called, unlike the
     * String fields, which start as null.
     */
    private int height;
    /**
     * price is text; parse it before any calculation.
     */
    private String price;
    private String promote_goods_type;
    private String title;
    private int width;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPromote_goods_type() {
        return promote_goods_type;
    }

    public void setPromote_goods_type(String promote_goods_type) {
        this.promote_goods_type = promote_goods_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
