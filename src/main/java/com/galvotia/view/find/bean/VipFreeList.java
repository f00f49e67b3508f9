/*
 * Describes one SVIP free-benefit entry: item data (title, desc, cover, thumb, goods_name, type,
 * way, year), teacher data, activity and foreign ids, several price variants and a display size.
 * Every value except height and width is a String, including prices, flags and counts, so any
 * arithmetic or comparison needs parsing first. Accessors store and return values unchanged.
 */
package com.galvotia.view.find.bean;

/**
 * SVIP 免费权益项。
 */
public class VipFreeList {
    /**
     * Ids are strings, so they must be compared with equals; == compares references and can fail
     * for equal text.
     */
    private String activity_id;
    private String avatar;
    private String cover;
    private String desc;
    /**
     * The price fields from discount_price to spread_price are independent strings. Nothing here
     * keeps them consistent, so min_price may exceed price if it is set that way, and any "lowest
     * price" choice is left to the reader. Comparing them as text misorders values:
     * "9.9".compareTo("19.9") is positive because '9' sorts after '1', so parse to numbers before
     * comparing.
     */
    private String discount_price;
    private String foreign_id;
    private String full_price;
    private String goods_name;
    /**
     * height and width are the only int fields and default to 0 when never set. Code that computes
     * an aspect ratio such as width / height must check for zero first, or integer division throws
     * ArithmeticException.
     */
    private int height;
    private String id;
    /**
     * is_expire and status are strings rather than booleans. Tests must compare text with equals,
     * and calling equals on the expected constant instead of on the field avoids a
     * NullPointerException when the field is null.
     */
    private String is_expire;
    private String min_price;
    private String min_vip_price;
    private String nickname;
    private String normal_price;
    private String pay_price;
    private String price;
    private String price_limit;
    private String spread_price;
    private String status;
    private String teacher_avatar;
    private String teacher_id;
    private String teacher_name;
    private String thumb;
    private String title;
    private String type;
    /**
     * A count held as text; Integer.parseInt throws NumberFormatException when it is null, empty
     * or not a whole number.
     */
    private String virtual_task_num;
    private String way;
    private int width;
    private String year;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getForeign_id() {
        return foreign_id;
    }

    public void setForeign_id(String foreign_id) {
        this.foreign_id = foreign_id;
    }

    public String getFull_price() {
        return full_price;
    }

    public void setFull_price(String full_price) {
        this.full_price = full_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(String is_expire) {
        this.is_expire = is_expire;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMin_vip_price() {
        return min_vip_price;
    }

    public void setMin_vip_price(String min_vip_price) {
        this.min_vip_price = min_vip_price;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNormal_price() {
        return normal_price;
    }

    public void setNormal_price(String normal_price) {
        this.normal_price = normal_price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_limit(String price_limit) {
        this.price_limit = price_limit;
    }

    public String getSpread_price() {
        return spread_price;
    }

    public void setSpread_price(String spread_price) {
        this.spread_price = spread_price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVirtual_task_num() {
        return virtual_task_num;
    }

    public void setVirtual_task_num(String virtual_task_num) {
        this.virtual_task_num = virtual_task_num;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
