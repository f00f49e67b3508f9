/*
 * Carries one selling live as flat mutable state: setters fill each field and getters expose most
 * of them. No method computes or checks anything, so every value is stored exactly as passed, null
 * included.
 */
package com.galvotia.view.personal.bean;

/**
 * One goods-selling live of the user, with its viewers and revenue.
 */
public class LiveBringGoods {
    /**
     * id is text, so two lives match by equals on this string, not by identity.
     */
    private String id;
    private String channel_name;
    private String title;
    private String cover;
    private String start_time;
    /**
     * status is text here, unlike the int status in other beans of this package, so compare it
     * with equals, not ==.
     */
    private String status;
    /**
     * price and revenue are text amounts, so parse them before summing or sorting, since string
     * order puts "10" before "9".
     */
    private String price;
    private String created_at;
    private String updated_at;
    private String user_id;
    private String user_nickname;
    private String user_avatar;
    /**
     * The viewer count is also text, so the same parsing rule applies, and a null value stays
     * null.
     */
    private String viewers;
    /**
     * width and height are ints that read 0 until set, so a ratio built from them must guard the
     * divisor: width / height with height 0 throws ArithmeticException in int arithmetic.
     */
    private int width;
    private int height;
    private int ppt_conversion_status;
    private String ppt_image_files;
    private String revenue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getViewers() {
        return viewers;
    }

    public void setViewers(String viewers) {
        this.viewers = viewers;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPpt_conversion_status(int ppt_conversion_status) {
        this.ppt_conversion_status = ppt_conversion_status;
    }

    public void setPpt_image_files(String ppt_image_files) {
        this.ppt_image_files = ppt_image_files;
    }

    public String getRevenue() {
        return revenue;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }
}
