/*
 * Describes one cart line with pricing, an activity window, stock, flags and a selection state,
 * all through plain getters and setters. Flags and counts such as del_status, is_vip, select_type,
 * status and stock are ints that read 0 until set, while prices, times and num are strings.
 * Nothing here derives the price to charge or checks stock against num; that is left to callers.
 */
package com.galvotia.view.find.bean;

/**
 * 购物车商品。
 */
public class ShoppingCart {
    /**
     * activity_start_time and activity_end_time are strings, so deciding whether an activity is
     * running needs parsing; this class does not compare them with is_activity or the clock.
     */
    private String activity_end_time;
    private String activity_price;
    private String activity_start_time;
    private String cover;
    /**
     * del_status and status are separate ints; setting one never changes the other.
     */
    private int del_status;
    private String good_id;
    private String id;
    private String img;
    private int is_activity;
    private int is_mechanism_vip;
    private int is_vip;
    /**
     * num is a string while stock is an int, so comparing a requested quantity with stock needs
     * num parsed first; a null or non-numeric num is not guarded here.
     */
    private String num;
    private String price;
    /**
     * select_type is an int whose setter accepts any value, so toggling it means writing the new
     * number explicitly.
     */
    private int select_type;
    private String sku_id;
    private int status;
    private int stock;
    /**
     * sub1 and sub2 are two independent strings with their own accessors.
     */
    private String sub1;
    private String sub2;
    private String title;
    private int type;
    private String vip_alias;
    /**
     * price, activity_price and vip_price sit side by side with the vip_alias label; no method
     * picks which one applies.
     */
    private String vip_price;

    public String getActivity_end_time() {
        return activity_end_time;
    }

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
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

    public int getDel_status() {
        return del_status;
    }

    public void setDel_status(int del_status) {
        this.del_status = del_status;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIs_activity() {
        return is_activity;
    }

    public void setIs_activity(int is_activity) {
        this.is_activity = is_activity;
    }

    public int getIs_mechanism_vip() {
        return is_mechanism_vip;
    }

    public void setIs_mechanism_vip(int is_mechanism_vip) {
        this.is_mechanism_vip = is_mechanism_vip;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getNum() {
        return num;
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

    public int getSelect_type() {
        return select_type;
    }

    public void setSelect_type(int select_type) {
        this.select_type = select_type;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getSub1() {
        return sub1;
    }

    public void setSub1(String sub1) {
        this.sub1 = sub1;
    }

    public String getSub2() {
        return sub2;
    }

    public void setSub2(String sub2) {
        this.sub2 = sub2;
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

    public String getVip_alias() {
        return vip_alias;
    }

    public void setVip_alias(String vip_alias) {
        this.vip_alias = vip_alias;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }
}
