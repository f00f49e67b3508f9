/*
 * Holds one recommended item as seventeen String fields with setters; most also have getters, but
 * category_id, level, total_num, recommend and mobile are only written through this class.
 */
package com.galvotia.view.subscribe.bean;

/**
 * One recommended column (subscribe) with its teacher and price.
 */
public class Subscribes {
    private String uid;
    private String avatar;
    private String thumb;
    private String nickname;
    /**
     * price and discount_price are both Strings, so choosing which to show or comparing them needs
     * parsing; as text, "9.9" is greater than "10" because '9' comes after '1'.
     */
    private String price;
    private String sign;
    private String video_num;
    private String category_id;
    /**
     * rank, video_num and real_sales_num are numbers held as text, so sorting them as Strings goes
     * by characters, not by value.
     */
    private String rank;
    private String level;
    private String discount_price;
    private String total_num;
    private String recommend;
    /**
     * belong_mechanism and is_have_promotion are String flags, so testing them means comparing
     * text and handling null when they were never set.
     */
    private String belong_mechanism;
    private String is_have_promotion;
    private String mobile;
    private String real_sales_num;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVideo_num() {
        return video_num;
    }

    public void setVideo_num(String video_num) {
        this.video_num = video_num;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getBelong_mechanism() {
        return belong_mechanism;
    }

    public void setBelong_mechanism(String belong_mechanism) {
        this.belong_mechanism = belong_mechanism;
    }

    public String getIs_have_promotion() {
        return is_have_promotion;
    }

    public void setIs_have_promotion(String is_have_promotion) {
        this.is_have_promotion = is_have_promotion;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReal_sales_num() {
        return real_sales_num;
    }

    public void setReal_sales_num(String real_sales_num) {
        this.real_sales_num = real_sales_num;
    }
}
