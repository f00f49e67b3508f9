/*
 * Describes one mall product with pricing ranges, sales, stock, flags and an activity window, all
 * stored as strings behind plain accessors. Prices come as min and max pairs for the normal,
 * activity and vip cases, and nothing here parses, compares or chooses among them.
 */
package com.galvotia.view.find.bean;

/**
 * 商城商品。
 */
public class ShoppingMall {
    private String activity_end_time;
    private String activity_start_time;
    private String cover;
    private String id;
    /**
     * is_activity, is_postage, is_sales and is_vip are strings, not booleans, so callers test them
     * by text and must allow for null before their setters run.
     */
    private String is_activity;
    private String is_postage;
    private String is_sales;
    private String is_vip;
    /**
     * Each min and max pair is set separately, and the two values are never checked against each
     * other.
     */
    private String max_activity_price;
    private String max_price;
    private String max_vip_price;
    private String min_activity_price;
    private String min_price;
    private String min_vip_price;
    /**
     * sales and virtual_sales are separate strings; no method adds them or picks between them.
     */
    private String sales;
    /**
     * stock is a string here, unlike the int stock in ShoppingCart, so comparing it with cart
     * quantities needs parsing.
     */
    private String stock;
    /**
     * tag_list is one string, not a list, so any splitting into tags is left to callers.
     */
    private String tag_list;
    private String title;
    private String virtual_sales;

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    public void setActivity_start_time(String activity_start_time) {
        this.activity_start_time = activity_start_time;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_activity() {
        return is_activity;
    }

    public void setIs_activity(String is_activity) {
        this.is_activity = is_activity;
    }

    public void setIs_postage(String is_postage) {
        this.is_postage = is_postage;
    }

    public void setIs_sales(String is_sales) {
        this.is_sales = is_sales;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public void setMax_activity_price(String max_activity_price) {
        this.max_activity_price = max_activity_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setMax_vip_price(String max_vip_price) {
        this.max_vip_price = max_vip_price;
    }

    public String getMin_activity_price() {
        return min_activity_price;
    }

    public void setMin_activity_price(String min_activity_price) {
        this.min_activity_price = min_activity_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public void setMin_vip_price(String min_vip_price) {
        this.min_vip_price = min_vip_price;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getTag_list() {
        return tag_list;
    }

    public void setTag_list(String tag_list) {
        this.tag_list = tag_list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVirtual_sales(String virtual_sales) {
        this.virtual_sales = virtual_sales;
    }
}
