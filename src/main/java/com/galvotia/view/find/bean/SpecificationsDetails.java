/*
 * Holds one selectable option with its own id, image, stock and three price strings: price, an
 * activity price with start and end times, and a VIP price. Nothing here picks which price
 * applies; is_activity and is_vip are stored as ints for callers to test.
 */
package com.galvotia.view.find.bean;

/**
 * 规格下的一个选项。
 */
public class SpecificationsDetails {
    private String activity_end_time;
    /**
     * Kept alongside price instead of replacing it, so both stay available whatever is_activity
     * holds.
     */
    private String activity_price;
    private String activity_start_time;
    private String id;
    private String img;
    /**
     * is_activity and is_vip default to 0 when never set, and no range is enforced on either.
     */
    private int is_activity;
    private int is_vip;
    private String price;
    private String second_level_name;
    /**
     * An int that reads 0 when unset, so an option with no stock value cannot be told apart from
     * one with zero stock.
     */
    private int stock;
    private String vip_price;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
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

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSecond_level_name() {
        return second_level_name;
    }

    public void setSecond_level_name(String second_level_name) {
        this.second_level_name = second_level_name;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }
}
